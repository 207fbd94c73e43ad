/*
 * Declares two requests: reading the AccountInfo for the remaining cash-coupon number, and sending
 * welfareValue to the user given by pointUserId.
 */
package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * 抽象数据层
 */
public interface CouponDataSource {
    void getSurplusCashCouponNumber(ResultCallback<AccountInfo> resultCallback);

    void submitGiverWelfareData(int pointUserId, String welfareValue, ResultCallback<JsonEntity> resultCallback);
}
