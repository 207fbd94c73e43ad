/*
 * Payment model that posts the pay type, type and id to the payment gateway endpoint and parses
 * the reply into a PayOrder for the listener.
 */
package com.dallelin.pay.refactor.impl;

import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.refactor.base.model.BaseModel;
import com.dallelin.pay.refactor.contract.PaymentContract;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.net.volley.RequestFactory;
import com.dallelin.pay.refactor.net.volley.RequestConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能 : 支付请求实现
 */

public class PaymentModelImpl extends BaseModel implements PaymentContract.PaymentModel {

    @Override
    public void requestPaymentData(int payType, int type, int id, ResponseListener<PayOrder> listener) {

        Map<String, String> body = new HashMap<>(3);
        // The body map holds only strings, so each int is converted. For example, payType 1, type
        // 2 and id 35 become the entries "1", "2" and "35".
        body.put("id", String.valueOf(id));
        body.put("payType", String.valueOf(payType));
        body.put("type", String.valueOf(type));
        addRequest(RequestFactory.createPost(RequestConfig.fullyPostUrl("pay/gateway"),
                PayOrder.class, body, listener));

    }

}
