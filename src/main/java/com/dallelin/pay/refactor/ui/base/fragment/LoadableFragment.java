/*
 * Adds loading, empty and error screens on top of the payment and presenter layers. initAll
 * creates a StatusController before the parent chain runs, so the controller exists when init
 * optionally starts loading. Loading first shows the LOADING screen and then hands off to the
 * presenter's start or to an overridden loadData. A retry tap on the error screen restarts that
 * sequence, and onDestroy releases the controller before the parent classes release their own
 * resources.
 */
package com.dallelin.pay.refactor.ui.base.fragment;

import android.support.annotation.StringRes;
import android.view.View;

import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.presenter.StartablePresenter;
import com.dallelin.pay.refactor.base.view.StatusView;
import com.dallelin.pay.refactor.ui.base.fragment.status.StatusFragment;
import com.dallelin.pay.refactor.ui.base.state.StatusController;

/**
 * 可加载数据的Fragment标准化
 * <p/>
 * 该Fragment有支付功能
 */
public abstract class LoadableFragment<P extends Presenter> extends PaymentFragment<P> implements StatusView, StatusFragment.OnStatusClickListener {
    protected StatusController statusController = null;

    @Override
    protected void initAll() {
        // Must come before super.initAll, because that chain ends in init, which may call
        // changeStatus through startLoading.
        createStatusController();

        super.initAll();
    }

    /**
     * 创建StatusController
     */
    private void createStatusController() {
        if (statusController == null) {
            // The status screens are child fragments placed in the container id the subclass
            // supplies, and this fragment receives the error screen's retry clicks.
            statusController = new StatusController(getChildFragmentManager(), getStatusContainerId(), this);
        }
    }

    @Override
    public void init() {
        super.init();

        if (isAutoLoad()) {
            startLoading();
        }
    }

    /**
     * 开始加载（切换为loading状态，并调用loadData()加载数据）
     */
    private void startLoading() {
        // The LOADING screen is requested before loadData, so a presenter that reports its result
        // at once can replace it right away.
        changeStatus(StatusController.Status.LOADING, null);
        loadData();
    }

    /**
     * 将具体加载数据工作放到这个方法中
     * <p/>
     * 注意：先判断Presenter的类型，如果是StartablePresenter，则自动调用该Presenter的start()完成该工作；
     * 如果不是，请重写该方法，自己加载数据
     */
    protected void loadData() {
        // With no presenter nothing is loaded. A presenter that is not a StartablePresenter throws
        // unless the subclass overrides this method.
        if (presenter != null) {
            if (presenter instanceof StartablePresenter) {
                ((StartablePresenter) presenter).start();
            } else {
                throw new IllegalStateException("please override loadingData() method,in:" + getClass().getSimpleName());
            }
        }
    }

    @Override
    public void changeStatus(StatusController.Status status, String message) {
        // Calls made after onDestroy, when the controller is null, are ignored.
        if (statusController != null) {
            statusController.changeStatus(status, message);
        }
    }

    @Override
    public void changeStatus(StatusController.Status status, @StringRes int resId) {
        changeStatus(status, getString(resId));
    }

    @Override
    public void onErrorClick(View v) {
        startLoading();
    }

    @Override
    public void onDestroy() {
        if (statusController != null) {
            statusController.release();
            statusController = null;
        }

        super.onDestroy();
    }

    // Whether loading starts automatically on init.
    protected abstract boolean isAutoLoad();

    // The container view id used by {@link StatusController}.
    protected abstract int getStatusContainerId();
}
