/*
 * Builds a confirmation dialog in code: a centred message above two equal-width buttons, cancel on
 * the left and confirm on the right, in a window 80% as wide as the screen. Both buttons dismiss
 * the dialog until the caller installs its own listener with onTvOK or onTvCancel. That listener
 * replaces the dismiss action.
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
 * Confirmation dialog with a message and 取消 / 确定 buttons; the caller sets the button actions.
 */
public class DownlineDialog extends Dialog {

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;

    public DownlineDialog(Context context) {
        super(context, R.style.dialog);
        // Must run before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16dp in pixels. At density 2 it is 32 px, and the message gets twice that above
        // and below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        tvContent = new TextView(context);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setTextSize(16);
        tvContent.setPadding(padding, padding * 2, padding, padding * 2);
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = newButton(context, "取消", padding);
        tvOk = newButton(context, "确定", padding);
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tvOk, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        // This is the default action for both buttons. A view keeps only one click listener, so a
        // listener passed to onTvOK or onTvCancel replaces it and must call dismiss itself if the
        // dialog should close.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tvCancel.setOnClickListener(dismiss);
        tvOk.setOnClickListener(dismiss);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // For example, a screen 1080 px wide gives a window 864 px wide. The height follows
            // the content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView newButton(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        return button;
    }

    /**
     * The message row wraps its content, so it grows to fit the text.
     */
    public void setContentText(String text) {
        tvContent.setText(text);
    }

    public void onTvOK(View.OnClickListener listener) {
        tvOk.setOnClickListener(listener);
    }

    public void onTvCancel(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }
}
