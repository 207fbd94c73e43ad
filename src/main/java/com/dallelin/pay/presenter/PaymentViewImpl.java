/*
 * Payment view adapter: it builds a PaymentDataPresenter and turns its results into calls on the
 * PaymentCallback. Alipay and WeChat Pay are launched through helpers that are created on first
 * use and reused for later payments. release() frees both helpers before the base class drops the
 * presenter, callback and context.
 */
package com.dallelin.pay.presenter;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.presenter.callback.PaymentCallback;
import com.dallelin.pay.presenter.payment.AlipayHelper;
import com.dallelin.pay.presenter.payment.WechatPayHelper;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.contract.PaymentContract;
import com.dallelin.pay.refactor.presenter.PaymentDataPresenter;
import com.dallelin.pay.refactor.paytype.PayType;

public class PaymentViewImpl extends BasePresenterView implements PaymentContract.PaymentView {
    private AlipayHelper alipayHelper = null;
    private WechatPayHelper wechatHelper = null;


    @Override
    protected Presenter createPresenter() {
        return createPaymentPresenter();
    }

    public PaymentViewImpl(Context ctx, PaymentCallback view) {
        super(ctx, view);
    }

    protected PaymentContract.PaymentPresenter createPaymentPresenter() {
        return new PaymentDataPresenter(this);
    }
        @Override
    public void release() {
        if(alipayHelper != null){
            alipayHelper.release();
            alipayHelper = null;
        }
        if(wechatHelper != null){
            wechatHelper.release();
            wechatHelper = null;
        }
        super.release();
    }

    /**
     * Reports success with PayType.DALLELIN and CODE_SUCCESS without reading the order; nothing is
     * sent once release() has cleared the callback.
     */
    public void data2View(PayOrder order) {
        if (view != null) {
            ((PaymentCallback) view).onPaymentSuccess(PayType.DALLELIN, PaymentCallback.CODE_SUCCESS, "支付成功");
        }
    }

    @Override
    public void showAlipay(PayOrder order) {
        if(alipayHelper == null){
            alipayHelper = new AlipayHelper((PaymentCallback) view);
        }
        // The context is cast to Activity, so this view must have been built with an Activity, and
        // the order must carry Alipay data.
        alipayHelper.payV2((Activity) context, order.getData().getAlipay().getOrderInfo());
    }

    @Override
    public void showWechat(PayOrder order) {
        // A null order does nothing at all, while an order without WeChat data is reported with
        // code -1 through onPaymentSuccess.
        if(order != null){
            PayOrder.DataBean data = order.getData();
            WXOrder wxorder = data.getWxpay();
            if(wxorder != null){
                if(wechatHelper == null){
                    wechatHelper = new WechatPayHelper(context, (PaymentCallback) view);
                }
                wechatHelper.startWXPay(wxorder);
            }else {
                if (view != null) {
                    ((PaymentCallback) view).onPaymentSuccess(PayType.WECHAT, -1, "微信支付数据为空");
                }
            }
        }
    }
}
