/*
 * Adds an optional header bar. When hasHeadLayout returns true, the header is found in the
 * inflated layout during initViews, and this fragment becomes its click listener during
 * initEvents.
 */
package com.dallelin.pay.refactor.ui.base.fragment;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.HeadLayout;

/**
 * Fragment+HeadLayout
 */
public abstract class HeadFragment extends BaseFragment implements HeadLayout.OnHeadClickListener {
    protected HeadLayout headLayout = null;

    @Override
    public void initViews() {
        super.initViews();

        // 初始化head_layout
        if (hasHeadLayout()) {
            // The layout must contain head_root_view; otherwise headLayout stays null and
            // initEvents sets no listener.
            headLayout = findView(R.id.head_root_view);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();

        // head_layout点击事件
        if (headLayout != null) {
            headLayout.setOnHeadClickListener(this);
        }
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
    }

    /**
     * 是否要HeadLayout
     */
    protected abstract boolean hasHeadLayout();
}
