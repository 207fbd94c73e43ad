/*
 * Lets a fragment show a payment-method dialog for an order and forward the chosen pay type to a
 * payment presenter. The payment helper is created on the first request and reused after that.
 * onDestroy releases it before the presenter layer tears down.
 */
package com.dallelin.pay.refactor.ui.base.fragment;

import android.view.View;

import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.presenter.PaymentViewImpl;
import com.dallelin.pay.presenter.callback.PaymentCallback;
import com.dallelin.pay.refactor.contract.PaymentContract;
import com.dallelin.pay.refactor.dialog.PaymentMethodDialog;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.paytype.PayType;

/**
 * 所有有支付的Fragment（抽象）
 */
public abstract class PaymentFragment<P extends Presenter> extends PresenterFragment<P> implements PaymentCallback {
    private PaymentViewImpl paymentHelper = null;

    public void showPayMoneyDialog(boolean showBalanceLayout, String totalMoney, final RedPayOrder orderData) {
        // orderData and its data must be non-null here, because the balance is read from them
        // before the dialog is built.
        PaymentMethodDialog.newInstance(showBalanceLayout, totalMoney, String.valueOf(orderData.getData().getBalance()))
                .setOnAffirmPayListener(new PaymentMethodDialog.OnAffirmPayListener() {
                    @Override
                    public void onAffirmPay(View view, PayType payType) {
                        // 请求支付
                        requestPayment(payType, orderData);
                    }
                }).show(getChildFragmentManager(), null);
    }

    protected void requestPayment(PayType payType, RedPayOrder orderData) {
        // Created once, on the first payment request, with the hosting activity and this fragment
        // as the callback.
        if (paymentHelper == null) {
            paymentHelper = new PaymentViewImpl(getActivity(), this);
        }

        // An order without data is ignored. Otherwise the pay type, order type and order id go to
        // the payment presenter.
        if (orderData != null && orderData.getData() != null) {
            ((PaymentContract.PaymentPresenter) paymentHelper.getPresenter()).requestPaymentData(payType.getType(),
                    orderData.getData().getType(), orderData.getData().getId());
        }
    }

    @Override
    public void onPaymentSuccess(PayType payType, int status, String orderInfo) {
        showToast("支付回调到这里了，请重写改方法！");
    }

    @Override
    public void onDestroy() {
        if (paymentHelper != null) {
            paymentHelper.release();
            paymentHelper = null;
        }

        super.onDestroy();
    }
}
