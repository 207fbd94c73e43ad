/*
 * Requests payment data for a payment type and page, then routes the resulting PayOrder to the
 * view method for that type. type is final because the callback uses it after the response,
 * comparing it with the PayType values to choose showAlipay, showWechat or data2View. page and
 * size are only passed on to the model. Failures cancel loading and go to showError whatever the
 * type.
 */
package com.dallelin.pay.refactor.presenter;

import com.android.volley.VolleyError;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.BasePresenter;
import com.dallelin.pay.refactor.contract.PaymentContract;
import com.dallelin.pay.refactor.impl.PaymentModelImpl;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.paytype.PayType;

public class PaymentDataPresenter extends BasePresenter implements PaymentContract.PaymentPresenter {
    /**
     * Delegates to newModel; the cast in requestPaymentData requires the result to be a
     * PaymentModel.
     */
    @Override
    protected Releasable createModel() {
        return newModel();
    }

    public PaymentDataPresenter(PaymentContract.PaymentView view) {
        super(view);
    }

    protected PaymentContract.PaymentModel newModel() {
        return new PaymentModelImpl();
    }

    @Override
    public void requestPaymentData(final int type, int page, int size) {
        // type is not checked before the request, so an unrecognised type is only caught after a
        // successful response.
        if(isBindMV())
        {
            ((PaymentContract.PaymentView)view).displayLoading("数据加载中...");
            ((PaymentContract.PaymentModel)model).requestPaymentData(type,page,size,new ResponseListener<PayOrder>() {
                @Override
                public void onSuccess(PayOrder order) {
                    if(isBindMV())
                    {
                        ((PaymentContract.PaymentView)view).cancelLoading();

                        // Types are matched in order against ALIPAY, WECHAT and DALLELIN; for
                        // example, when type equals PayType.WECHAT.getType(), only showWechat is
                        // called. A type matching none of them shows a toast and passes no order
                        // to the view.
                        if ( type == PayType.ALIPAY.getType()) {
                            ((PaymentContract.PaymentView)view).showAlipay(order);
                        } else if (type == PayType.WECHAT.getType()) {

                            ((PaymentContract.PaymentView)view).showWechat(order);
                        } else if (type == PayType.DALLELIN.getType()) {
                            ((PaymentContract.PaymentView)view).data2View(order);
                        } else {
                            ((PaymentContract.PaymentView)view).showToast("选择支付方式异常！");
                        }
                    }
                }

                @Override
                public void onFailed(VolleyError e) {
                    if(isBindMV())
                    {
                        ((PaymentContract.PaymentView)view).cancelLoading();
                        // Failures are handled the same way for every payment type.
                        showError(e);
                    }
                }
            });
        }
    }
}
