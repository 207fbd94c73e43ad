/*
 * Records, per permission name, whether the last system answer granted or denied it. The answers
 * live in two sets behind a lazily created singleton, and every access is synchronized.
 */
package com.dallelin.pay.ease.permission;

import android.content.pm.PackageManager;

import com.dallelin.pay.util.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the answers to the chat screens' runtime permission requests.
 */
public class PermissionManager {
    private static final String TAG = "PermissionManager";

    private static PermissionManager instance;
    /**
     * A name is never in both sets, because each update adds it to one set and removes it from the
     * other, so the latest answer wins.
     */
    private final Set<String> granted = new HashSet<String>();
    private final Set<String> denied = new HashSet<String>();

    private PermissionManager() {
    }

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Records the answer the system gave for each permission of a request.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        // Stops at the shorter array, so any extra names or results are ignored.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
                denied.remove(permissions[i]);
            } else {
                denied.add(permissions[i]);
                granted.remove(permissions[i]);
                LogUtils.w(TAG, "permission denied: " + permissions[i]);
            }
        }
    }
}
