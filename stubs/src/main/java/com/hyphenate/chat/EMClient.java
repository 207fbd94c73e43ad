// Plain stand-in for the Hyphenate chat SDK's EMClient: there is no chat server here, so sign-in
// fails with "server not reachable" and there are no conversations or groups.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** The chat SDK's code for a chat server that cannot be reached. */
    private static final int SERVER_NOT_REACHABLE = 300;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (callback != null) {
            // Fails at once on the caller's thread; the SDK answers asynchronously.
            callback.onError(SERVER_NOT_REACHABLE, "chat server not reachable");
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
