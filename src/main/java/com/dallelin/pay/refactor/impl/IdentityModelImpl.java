/*
 * Identity model that posts the check type and hands the parsed JsonEntity to the listener.
 */
package com.dallelin.pay.refactor.impl;

import com.dallelin.pay.refactor.base.model.BaseModel;
import com.dallelin.pay.refactor.contract.IdentityContract;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.net.volley.RequestFactory;
import com.dallelin.pay.refactor.net.volley.RequestConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能 : 身份认证的实现
 */

public class IdentityModelImpl extends BaseModel implements IdentityContract.IdentityModel{


    @Override
    public void checkIdentity(String type, ResponseListener<JsonEntity> listener) {
        Map<String, String> parameter = new HashMap<>();
        // The type, for example TYPE_FIRST's "1", is sent as the single type entry. The request is
        // queued uncached and tagged, so release cancels it.
        parameter.put("type", type);
        addRequest(RequestFactory.createPost(RequestConfig.fullyPostUrl("teacher/checkTeacher"),
                JsonEntity.class, parameter, listener));
    }

}
