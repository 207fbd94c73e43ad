/*
 * Bind model that posts the phone number to the bind endpoint and hands the parsed JsonEntity to
 * the caller's listener.
 */
package com.dallelin.pay.refactor.impl;

import com.dallelin.pay.refactor.base.model.BaseModel;
import com.dallelin.pay.refactor.contract.BindContract;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.net.volley.RequestFactory;
import com.dallelin.pay.refactor.net.volley.RequestConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能 : 绑定
 */

public class BindModelImpl extends BaseModel implements BindContract.BindModel{

    @Override
    public void affirmBind(String phone, ResponseListener<JsonEntity> listener) {
        Map<String, String> body = new HashMap<>();
        // The phone goes under the key tel. The one-argument addRequest leaves the request
        // uncached and tagged, so release cancels it.
        body.put("tel", phone);
        addRequest(RequestFactory.createPost(RequestConfig.fullyPostUrl("teacher/bingTeacher"),
                JsonEntity.class, body, listener));
    }

}
