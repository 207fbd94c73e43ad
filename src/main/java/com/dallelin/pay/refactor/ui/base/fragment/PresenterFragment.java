/*
 * Adds a presenter and a progress dialog to the header fragment, and implements the shared
 * BaseView callbacks. initAll creates the presenter before any view or event setup, so initViews,
 * initEvents and init can all use it. onDestroy releases the presenter after the platform's own
 * destroy handling. Failures are shown as toasts, and a failed token check opens the login screen.
 */
package com.dallelin.pay.refactor.ui.base.fragment;

import android.content.Intent;
import android.support.annotation.StringRes;

import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.view.BaseView;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.view.CommonProgressDialog;

/**
 * 有presenter的Fragment
 */
public abstract class PresenterFragment<P extends Presenter> extends HeadFragment implements BaseView {
    protected boolean initialized;
    protected P presenter = null;

    // 进度框
    private CommonProgressDialog progressDialog = null;

    @Override
    protected void initAll() {
        // 初始化presenter
        initPresenter();

        super.initAll();
    }

    /**
     * 初始Presenter
     */
    protected void initPresenter() {
        // 创建presenter
        if (presenter != null) {
            // initAll can run again when the view is recreated, so any earlier presenter is
            // released before the new one replaces it.
            presenter.release();
        }
        presenter = createPresenter();
        // createPresenter must return a BasePresenter. Null or any other Presenter type throws,
        // and the message names the subclass.
        if (presenter == null || !(presenter instanceof BasePresenter)) {
            throw new IllegalStateException("this createPresenter() cannot be null and must extends BasePresenter,"
                    + " in:" + getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // A dialog that is still open is dismissed before the reference is dropped.
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void checkTokenFailed() {

        showToast("ticket invalid");

        // 重新登录
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFailed(String message) {
        showToast(message);
    }

    @Override
    public void displayLoading(String text) {
        // Each call builds a new dialog and overwrites the stored reference, so cancelLoading
        // dismisses only the latest one.
        progressDialog = new CommonProgressDialog(getActivity(), text);
        progressDialog.show();
    }

    @Override
    public void displayLoading(@StringRes int resId) {
        displayLoading(getString(resId));
    }

    @Override
    public void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = null;
    }

    /**
     * 创建presenter
     */
    protected abstract P createPresenter();
}
