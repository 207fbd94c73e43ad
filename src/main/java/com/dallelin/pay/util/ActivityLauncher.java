/*
 * Starts the given activity class through an explicit intent.
 */
package com.dallelin.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens by class.
 */
public class ActivityLauncher {

    public static void startActivity(Context context, Class<? extends Activity> clazz) {
        Intent intent = new Intent(context, clazz);
        // A non-activity context has no task to join, so the new-task flag is needed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
