/*
 * Bottom sheet built in code with three full-width rows: push message, push link and cancel. Only
 * cancel has an action of its own, which dismisses the dialog. The two push rows do nothing until
 * the caller sets listeners, and those listeners decide whether the dialog closes.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * Asks how to reach the fans: push a message or push a link; the caller sets both actions.
 */
public class FanRadioDialog extends Dialog {

    private TextView tvPushMessage;
    private TextView tvPushLink;

    public FanRadioDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // Rows appear top to bottom in the order they are added.
        tvPushMessage = addRow(root, "推送消息");
        tvPushLink = addRow(root, "推送链接");
        TextView tvCancel = addRow(root, "取消");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The window sits at the bottom of the screen and spans its full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView addRow(LinearLayout root, String text) {
        TextView row = new TextView(getContext());
        // Each side gets 14dp of padding, for example 28 px at density 2.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setText(text);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * This replaces any earlier listener on the row. The dialog stays open after the tap unless
     * the listener dismisses it.
     */
    public void onTvPushMessage(View.OnClickListener listener) {
        tvPushMessage.setOnClickListener(listener);
    }

    public void onTvPushLink(View.OnClickListener listener) {
        tvPushLink.setOnClickListener(listener);
    }
}
