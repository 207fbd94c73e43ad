// Plain stand-in for Hyphenate EaseUI's EaseTitleBar: a back button, a title and a right button.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {

    private final TextView left;
    private final TextView title;
    private final ImageView right;

    /**
     * Only the Context constructor exists, so this bar cannot be inflated from a layout file,
     * which needs a (Context, AttributeSet) constructor; EaseUI's bar can be.
     */
    public EaseTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        left = new TextView(context);
        left.setText("<");
        left.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        right = new ImageView(context);
        right.setPadding(padding, padding, padding, padding);
        addView(left);
        addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        addView(right);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        right.setImageResource(resId);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
