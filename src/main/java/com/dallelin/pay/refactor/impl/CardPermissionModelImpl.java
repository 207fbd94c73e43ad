/*
 * Card-permission model that posts the chosen visibility status and reports the parsed JsonEntity
 * to the listener.
 */
package com.dallelin.pay.refactor.impl;

import com.dallelin.pay.refactor.base.model.BaseModel;
import com.dallelin.pay.refactor.contract.CardPermissionContract;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.net.volley.ResponseListener;
import com.dallelin.pay.refactor.net.volley.RequestFactory;
import com.dallelin.pay.refactor.net.volley.RequestConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能 : 卡片展示权限
 */

public class CardPermissionModelImpl extends BaseModel implements CardPermissionContract.CardPermissionModel{

    @Override
    public void settingShowCardPermission(String status, ResponseListener<JsonEntity> listener) {
        Map<String, String> params = new HashMap<>(1) ;
        // The status is sent under the key type, so HIDE_CARD or SHOW_CARD from the contract
        // arrives there. The one-argument addRequest queues the request uncached.
        params.put("type", status);
        addRequest(RequestFactory.createPost(RequestConfig.fullyPostUrl("teacher/setCostShow"),
                JsonEntity.class, params, listener));
    }

}
