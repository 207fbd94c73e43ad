/*
 * Red-pay view adapter: it builds a RedPayPresenter for itself and forwards each RedPayOrder the
 * presenter delivers to RedPayCallback.onRequestPaySuccess, unless release() has already cleared
 * the callback.
 */
package com.dallelin.pay.presenter;

import android.content.Context;

import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.presenter.callback.RedPayCallback;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.contract.RedPayContract;
import com.dallelin.pay.refactor.presenter.RedPayPresenter;

public class RedPayViewImpl extends BasePresenterView implements RedPayContract.RedPayView {


    @Override
    protected Presenter createPresenter() {
        return createRedPayPresenter();
    }

    public RedPayViewImpl(Context ctx, RedPayCallback view) {
        super(ctx, view);
    }

    protected RedPayContract.RedPayPresenter createRedPayPresenter() {
        return new RedPayPresenter(this);
    }

    /**
     * The order is passed through unchanged; none of its fields are checked here.
     */
    public void data2View(RedPayOrder order) {
        if (view != null) {
            ((RedPayCallback) view).onRequestPaySuccess(order);
        }
    }

}
