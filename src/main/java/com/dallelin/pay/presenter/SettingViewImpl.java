/*
 * Card-permission view adapter: it builds a CardPermissionPresenter and turns the string result of
 * a setting request into a success flag for SettingCallback.
 */
package com.dallelin.pay.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dallelin.pay.presenter.callback.SettingCallback;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.contract.CardPermissionContract;
import com.dallelin.pay.refactor.presenter.CardPermissionPresenter;

public class SettingViewImpl extends BasePresenterView implements CardPermissionContract.CardPermissionView {


    @Override
    protected Presenter createPresenter() {
        return createSettingPresenter();
    }

    public SettingViewImpl(Context ctx, SettingCallback view) {
        super(ctx, view);
    }

    protected CardPermissionContract.CardPermissionPresenter createSettingPresenter() {
        return new CardPermissionPresenter(this);
    }

    /**
     * Only the exact string "1" counts as success, so "0", "" or null give false; the raw result
     * is passed on either way, and nothing is sent after release().
     */
    @Override
    public void settingCardSuccess(String result) {
        // 1: 根据result结果判断是否成功
        if (view != null) {
            ((SettingCallback) view).onSettingSuccess(TextUtils.equals("1", result), result);
        }
    }
}
