// Plain stand-in for the Hyphenate chat SDK's EMChatManager: no conversations are kept here.
package com.hyphenate.chat;

public class EMChatManager {

    EMChatManager() {
    }

    /**
     * Loads nothing here; the SDK reads the stored conversations.
     */
    public void loadAllConversations() {
    }
}
