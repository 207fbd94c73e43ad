// Plain stand-in for the Hyphenate SDK's util.EasyUtils: whether an activity is the only one in
// its task.
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {

    public static boolean isSingleActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        // A context that is not an Activity gives false here; the SDK instead checks the top
        // running task.
        if (context instanceof Activity) {
            int taskId = ((Activity) context).getTaskId();
            for (ActivityManager.AppTask task : tasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (info.id == taskId) {
                    return info.numActivities == 1;
                }
            }
        }
        return false;
    }
}
