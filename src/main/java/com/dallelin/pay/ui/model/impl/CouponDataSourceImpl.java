/*
 * Implements CouponDataSource by splitting its two calls between two classes: CommonApi handles
 * the AccountInfo lookup, and ContactRequests sends welfareValue to pointUserId.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.contacts.ContactRequests;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.model.CouponDataSource;

/**
 * 抽象现金券数据层的实现
 */
public class CouponDataSourceImpl implements CouponDataSource {

    @Override
    public void getSurplusCashCouponNumber(ResultCallback<AccountInfo> resultCallback) {
        // The callback receives the whole AccountInfo rather than a bare count.
        CommonApi.requestAccountInfoData(resultCallback);
    }

    @Override
    public void submitGiverWelfareData(int pointUserId, String welfareValue, ResultCallback<JsonEntity> resultCallback) {
        // welfareValue stays a String and is passed on unchanged.
        ContactRequests.requestGiverWelfareData(pointUserId, welfareValue, resultCallback);
    }
}
