/*
 * Requests a red-pay order for an amount and hands the resulting RedPayOrder to data2View. A
 * loading message is shown before the request and cancelled in both callbacks, and failures go to
 * showError.
 */
package com.dallelin.pay.refactor.presenter;

import com.android.volley.VolleyError;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.contract.RedPayContract;
import com.dallelin.pay.refactor.impl.RedPayModelImpl;
import com.dallelin.pay.refactor.net.volley.ResponseListener;

public class RedPayPresenter extends BasePresenter implements RedPayContract.RedPayPresenter {
    public RedPayPresenter(RedPayContract.RedPayView view) {
        super(view);
    }

    protected RedPayContract.RedPayModel newModel() {
        return new RedPayModelImpl();
    }

    @Override
    public void requestPayMoney(String money) {
        // money is passed on as the unparsed string, unlike ContactCostPresenter, which also
        // parses it as a double on success.
        if(isBindMV())
        {
            ((RedPayContract.RedPayView)view).displayLoading("数据加载中...");
            ((RedPayContract.RedPayModel)model).requestPayMoney(money,new ResponseListener<RedPayOrder>() {
                @Override
                public void onSuccess(RedPayOrder order) {
                    // isBindMV is re-checked because the view may no longer pass the check when
                    // the response arrives.
                    if(isBindMV())
                    {
                        ((RedPayContract.RedPayView)view).cancelLoading();
                        ((RedPayContract.RedPayView)view).data2View(order);
                    }
                }

                @Override
                public void onFailed(VolleyError e) {
                    if(isBindMV())
                    {
                        ((RedPayContract.RedPayView)view).cancelLoading();
                        showError(e);
                    }
                }
            });
        }
    }

    /**
     * Delegates to newModel; the cast in requestPayMoney requires the result to be a RedPayModel.
     */
    @Override
    protected Releasable createModel() {
        return newModel();
    }


}
