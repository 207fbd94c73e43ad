// Plain stand-in for the Getui push SDK's PushManager: there is no push service here; the client
// has no id and no message ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        pushOn = true;
    }

    /** The push client id; null, as no push service registers this client. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    /** The receipt of a pushed message; false, as there is no push service to take it. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
