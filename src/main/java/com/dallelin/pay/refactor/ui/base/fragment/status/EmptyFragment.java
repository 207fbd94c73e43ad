/*
 * Status screen for empty data. In init it shows the message passed through its arguments, and
 * keeps the layout's own text when no message was given.
 */
package com.dallelin.pay.refactor.ui.base.fragment.status;

import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * 空数据的Fragment
 */
public class EmptyFragment extends StatusFragment {
    @Override
    public int bindLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    public void init() {
        super.init();

        bindMessage((TextView) findView(R.id.tv_empty_txt));
    }
}
