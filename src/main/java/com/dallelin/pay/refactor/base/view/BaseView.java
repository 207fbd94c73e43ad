/*
 * Callbacks every view supplies, so that presenters can show or hide loading, show toasts, report
 * failures and signal token rejection.
 */
package com.dallelin.pay.refactor.base.view;

import android.support.annotation.StringRes;

/**
 * 功能 : 定义所有View都要具有的方法
 */

public interface BaseView {

    void displayLoading(String message);

    void displayLoading(@StringRes int resId);

    void cancelLoading();

    void checkTokenFailed();

    void showToast(String toastMsg);

    void onFailed(String errorMsg);
}
