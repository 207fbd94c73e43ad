/*
 * Base fragment that inflates a layout chosen by the subclass and then runs a fixed setup sequence
 * of views, events and general init that subclasses hook into. The inflated root is cached in
 * rootView: findView lookups resolve against it, and a later onCreateView call reuses that root
 * instead of inflating again. Page start and end are reported to the analytics agent from onResume
 * and onPause, using getPageName.
 */
package com.dallelin.pay.refactor.ui.base.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallelin.pay.refactor.ui.base.activity.ViewInitializer;
import com.dallelin.pay.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment的基类
 */
public abstract class BaseFragment extends Fragment implements ViewInitializer {
    protected View rootView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = bindLayoutId();
        // Zero or a negative id means the subclass supplied no layout, so the view cannot be
        // built.
        if (layoutId <= 0) {
            throw new IllegalStateException("please bindLayoutId(),in:" + getClass().getSimpleName());
        }

        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false);
        }

        // Runs on every onCreateView, including when rootView is reused, so the setup hooks can
        // execute more than once per instance.
        initAll();

        return rootView;
    }

    /**
     * 所有的初始化
     */
    protected void initAll() {
        // Views are looked up before listeners are attached to them, and init runs last with both
        // ready.
        initViews();
        initEvents();
        init();
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvents() {
    }

    @Override
    public void init() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    /**
     * 页面名称
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * 显示Toast
     */
    public void showToast(String text) {
        ToastUtil.showToastShort(text);
    }

    /**
     * 显示Toast
     */
    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(@IdRes int viewId) {
        // Requires onCreateView to have set rootView. The unchecked cast lets the caller assign
        // any View subtype, and a wrong type fails with ClassCastException at the assignment.
        return (V) rootView.findViewById(viewId);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(@Nullable View parent, @IdRes int viewId) {
        return (V) parent.findViewById(viewId);
    }
}
