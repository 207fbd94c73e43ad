/*
 * Contracts for fetching payment data. The presenter forwards a pay type, a type and an id to the
 * model, which returns a PayOrder. The view can render that order, or start the WeChat or Alipay
 * flow with it.
 */
package com.dallelin.pay.refactor.contract;

import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.presenter.Presenter;
import com.dallelin.pay.refactor.base.view.DataView;
import com.dallelin.pay.refactor.net.volley.ResponseListener;

/**
 * 功能 : 支付请求契约类
 */

public interface PaymentContract {

    interface PaymentView extends DataView<PayOrder>{

        void showWechat(PayOrder payOrder);

        void showAlipay(PayOrder payOrder);

    }

    interface PaymentModel extends Releasable{

        void requestPaymentData(int payType, int type, int id, ResponseListener<PayOrder> listener);

    }

    interface PaymentPresenter extends Presenter{

        void requestPaymentData(int payType, int type, int id);

    }

}
