/*
 * Status screen for errors. It shows the message from its arguments and forwards taps on the retry
 * view to the listener set by StatusController.
 */
package com.dallelin.pay.refactor.ui.base.fragment.status;

import android.view.View;
import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * 错误展示的Fragment
 */
public class ErrorFragment extends StatusFragment implements View.OnClickListener {
    @Override
    public int bindLayoutId() {
        return R.layout.fragment_error;
    }

    @Override
    public void initEvents() {
        super.initEvents();

        // The error layout must contain tv_error_click, since the result is used without a null
        // check.
        findView(R.id.tv_error_click).setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();

        bindMessage((TextView) findView(R.id.tv_error_txt));
    }

    @Override
    public void onClick(View v) {
        // The listener is null after release, so later taps are dropped.
        if (statusClickListener != null) {
            statusClickListener.onErrorClick(v);
        }
    }
}
