/*
 * Status screen shown while loading. It displays the optional message from its arguments in the
 * loading text view.
 */
package com.dallelin.pay.refactor.ui.base.fragment.status;

import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * 切换loading状态的Fragment
 */
public class LoadingFragment extends StatusFragment {
    @Override
    public int bindLayoutId() {
        return R.layout.fragment_loading;
    }

    @Override
    public void init() {
        super.init();

        bindMessage((TextView) findView(R.id.tv_loading_txt));
    }
}
