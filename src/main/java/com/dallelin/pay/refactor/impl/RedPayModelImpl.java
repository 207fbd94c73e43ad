/*
 * Contact-card model that posts the contact user id to the purchase endpoint and parses the reply
 * into a RedPayOrder for the listener.
 */
package com.dallelin.pay.refactor.impl;

import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.refactor.base.model.BaseModel;
import com.dallelin.pay.refactor.contract.RedPayContract;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.net.volley.RequestFactory;
import com.dallelin.pay.refactor.net.volley.RequestConfig;
import com.dallelin.pay.refactor.picker.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能 : 购买联系卡请求类
 */

public class RedPayModelImpl extends BaseModel implements RedPayContract.RedPayModel {

    @Override
    public void requestPayMoney(String contactUserId, ResponseListener<RedPayOrder> listener) {
        Map<String, String> body = new HashMap<>(1);
        // This logs the argument's class name, and in doing so dereferences contactUserId. A null
        // id therefore throws NullPointerException before any request is built or queued.
        LogUtil.e(contactUserId.getClass().getSimpleName());
        body.put("contactUserId", contactUserId);
        addRequest(RequestFactory.createPost(RequestConfig.fullyPostUrl("teacher/buyContactCard"),
                RedPayOrder.class, body, listener));
    }

}
