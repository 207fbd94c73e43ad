// Plain stand-in for Hyphenate EaseUI's EaseUI: the chat UI kit's setup (nothing to set up without
// a chat server).
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, EMOptions options) {
        return true;
    }
}
