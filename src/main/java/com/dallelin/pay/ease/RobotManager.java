package com.dallelin.pay.ease;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.ease.domain.RobotUser;
import com.dallelin.pay.util.PrefsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The robot chat accounts, kept in the preferences as a JSON list under "robot_list" and read once.
 */
public class RobotManager {
    private static final String PREFS_KEY = "robot_list";

    private static RobotManager instance;
    private Map<String, RobotUser> robotList;

    private RobotManager() {
    }

    /**
     * synchronized, so two threads never create two instances.
     */
    public static synchronized RobotManager getInstance() {
        if (instance == null) {
            instance = new RobotManager();
        }
        return instance;
    }

    /**
     * The robots by user name; empty when none are stored.
     */
    public synchronized Map<String, RobotUser> getRobotList() {
        // The preferences are read only on the first call. Later changes to the stored list are
        // not seen by this instance.
        if (robotList == null) {
            robotList = new HashMap<String, RobotUser>();
            String json = PrefsStore.getString(PREFS_KEY);
            if (!TextUtils.isEmpty(json)) {
                // Entries without a user name are skipped, and a later entry with the same name
                // replaces the earlier one.
                List<RobotUser> robots = JSON.parseArray(json, RobotUser.class);
                for (RobotUser robot : robots) {
                    if (robot.getUsername() != null) {
                        robotList.put(robot.getUsername(), robot);
                    }
                }
            }
        }
        // This is the cached map itself. A caller's changes are seen by every later caller.
        return robotList;
    }
}
