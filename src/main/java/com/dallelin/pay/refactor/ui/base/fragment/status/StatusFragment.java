/*
 * Base for the loading, empty and error screens. StatusController passes a display message through
 * the fragment arguments, and each subclass binds that message to a text view in init. It also
 * holds the listener the error screen notifies.
 */
package com.dallelin.pay.refactor.ui.base.fragment.status;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.refactor.ui.base.fragment.BaseFragment;

public abstract class StatusFragment extends BaseFragment {
    protected static final String VALUE_KEY = "key_value";
    protected OnStatusClickListener statusClickListener = null;

    public void setArguments(String message) {
        // A null or empty message leaves the existing arguments untouched, so an older message
        // comes back. Example: ERROR with "timeout", then LOADING, then ERROR with null still
        // shows "timeout".
        if (!TextUtils.isEmpty(message)) {
            setArguments(createArguments(message));
        }
    }

    private Bundle createArguments(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(VALUE_KEY, message);

        return bundle;
    }

    private String getMessage() {
        return getArguments() != null ? getArguments().getString(VALUE_KEY) : null;
    }

    protected void bindMessage(TextView textView) {
        // Without a message, the text view keeps the layout's default text.
        if (textView != null && !TextUtils.isEmpty(getMessage())) {
            textView.setText(getMessage());
        }
    }

    /**
     * 设置状态点击
     */
    public void setOnStatusClickListener(OnStatusClickListener listener) {
        this.statusClickListener = listener;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (statusClickListener != null) {
            statusClickListener = null;
        }
    }

    public interface OnStatusClickListener {
        void onErrorClick(View v);
    }
}
