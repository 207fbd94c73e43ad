// Plain stand-in for Hyphenate EaseUI's EaseChatRow: the view of one message in a chat list.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final EMMessage message;
    protected final int position;
    protected final BaseAdapter adapter;

    /**
     * Builds no layout, unlike EaseUI's row, whose constructor inflates the row through its
     * abstract hooks.
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
    }
}
