/*
 * Money model that posts the new amount and returns the parsed JsonEntity to the listener.
 */
package com.dallelin.pay.refactor.impl;

import com.dallelin.pay.refactor.base.model.BaseModel;
import com.dallelin.pay.refactor.contract.MoneyContract;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.net.volley.RequestFactory;
import com.dallelin.pay.refactor.net.volley.RequestConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能 : 金钱交互实现
 */

public class MoneyModelImpl extends BaseModel implements MoneyContract.MoneyModel{

    @Override
    public void request(String money, ResponseListener<JsonEntity> listener) {
        Map<String, String> params = new HashMap<>(1) ;
        // The amount string goes as is under the key money, with no parsing or checks. The request
        // is uncached and tagged for cancellation on release.
        params.put("money", money);
        addRequest(RequestFactory.createPost(RequestConfig.fullyPostUrl("teacher/setCost"),
                JsonEntity.class, params, listener));
    }

}
