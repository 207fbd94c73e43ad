package com.dallelin.pay.refactor.ui.base.activity;

import android.support.annotation.StringRes;
import android.view.View;

import com.dallelin.pay.refactor.base.presenter.StartablePresenter;
import com.dallelin.pay.refactor.base.view.StatusView;
import com.dallelin.pay.refactor.ui.base.fragment.status.StatusFragment;
import com.dallelin.pay.refactor.ui.base.state.StatusController;

/**
 * Screen that shows loading, empty and error pages in the container getStatusLayoutId() while its
 * data loads. Loading is the presenter's start(), so the presenter must be a StartablePresenter
 * unless loadData() is overridden.
 */
public abstract class BaseStatusActivity extends BaseMvpActivity implements StatusView, StatusFragment.OnStatusClickListener {
    protected StatusController statusController = null;

    @Override
    public void initViews() {
        super.initViews();
        // Created only once. initViews() runs after setContentView(), so the container from
        // getStatusLayoutId() already exists.
        if (statusController == null) {
            statusController = new StatusController(getSupportFragmentManager(), getStatusLayoutId(), this);
        }
    }

    @Override
    public void init() {
        super.init();
        // When false, nothing loads until the subclass starts it or the error page is clicked.
        if (shouldLoadOnInit()) {
            startLoading();
        }
    }

    private void startLoading() {
        // The loading page is shown before loading starts, so a reply that arrives at once is not
        // covered by it afterwards.
        changeStatus(StatusController.Status.LOADING, null);
        loadData();
    }

    protected void loadData() {
        // The presenter is null only after onDestroy(), and then nothing loads.
        if (presenter != null) {
            if (presenter instanceof StartablePresenter) {
                ((StartablePresenter) presenter).start();
            } else {
                throw new IllegalStateException("please override loadData() method,in:" + getClass().getSimpleName());
            }
        }
    }

    @Override
    public void changeStatus(StatusController.Status status, String message) {
        // Ignored after onDestroy() has released the controller.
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
        // A retry repeats the whole load, loading page included.
        startLoading();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy() releases the presenter.
        if (statusController != null) {
            statusController.release();
            statusController = null;
        }
        super.onDestroy();
    }

    /**
     * Whether loading starts by itself once the screen is set up.
     */
    protected abstract boolean shouldLoadOnInit();

    /**
     * The id of the view the status pages are put in.
     */
    protected abstract int getStatusLayoutId();
}
