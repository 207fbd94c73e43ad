/*
 * Shared base for view adapters that sit between a presenter and a callback: the constructor
 * stores the context and callback and builds the presenter through the subclass hook. Presenter
 * results then arrive through the BaseView methods, which show toasts, a loading dialog or the
 * login screen. release() tears everything down, and afterwards the context, callback and
 * presenter are all null.
 */
package com.dallelin.pay.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;

import com.dallelin.pay.presenter.callback.BaseCallback;
import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.view.BaseView;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.CommonProgressDialog;

/**
 * Activity生命周期开始、资源释放等方法实现类
 */
public abstract class BasePresenterView<P extends Presenter, L extends BaseCallback> implements BaseView {
    protected Context context = null;
    private P presenter = null;

    protected L view = null;
    private CommonProgressDialog loadingDialog = null;

    public BasePresenterView(Context ctx, L view){
        context = ctx;
        this.view = view;
        // createPresenter runs inside this constructor, before any subclass field initialisers, so
        // an override can use only its arguments and this.
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    /**
     * 获取对应的Presenter
     */
    public P getPresenter() {
        // A null presenter, including one cleared by release(), or one that does not extend
        // BasePresenter throws instead of being returned.
        if(presenter == null || !(presenter instanceof BasePresenter)) {
            throw new IllegalStateException("createPresenter() return value cannot be null" +
                    " and must extends BasePresenter,in: " + this.getClass().getSimpleName());
        }
        return presenter;
    }

    public void release() {
        if(presenter != null) {
            presenter.release();
            presenter = null;
        }
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        view = null;
        context = null;
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showToastShort(text);
    }

    @Override
    public void checkTokenFailed() {
        showToast("ticket invalid");
        // Opens LoginActivity from the stored context, so this relies on release() not having
        // cleared it yet.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void displayLoading(String text) {
        loadingDialog = new CommonProgressDialog(context, text);
        loadingDialog.show();
    }

    @Override
    public void displayLoading(@StringRes int stringId) {
        displayLoading(context.getString(stringId));
    }

    @Override
    public void cancelLoading() {
        // The reference is cleared whether or not the dialog was still showing; dismiss is skipped
        // only when nothing is on screen.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

}
