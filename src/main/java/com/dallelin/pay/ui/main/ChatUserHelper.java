package com.dallelin.pay.ui.main;

import android.content.Context;
import android.text.TextUtils;

import com.dallelin.pay.global.QSApplication;

/**
 * Keeps the nickname and avatar of chat users, per chat account, so the chat screens can show
 * them.
 */
public class ChatUserHelper {

    /**
     * Stores (or replaces) the nickname and avatar address of a chat account; a call without an
     * account is ignored.
     */
    public static void createOrUpdate(String chatAccount, String nickname, String avatarUrl) {
        // Skipping an empty account keeps entries from being stored under the bare key prefixes.
        if (TextUtils.isEmpty(chatAccount)) {
            return;
        }
        Context context = QSApplication.getContext();
        // Keys are prefix plus account, so each account keeps its own nickname and avatar.
        SharedPrefsUtil.putString(context, UserKeys.chatUserNick + chatAccount, nickname);
        SharedPrefsUtil.putString(context, UserKeys.chatUserPic + chatAccount, avatarUrl);
    }
}
