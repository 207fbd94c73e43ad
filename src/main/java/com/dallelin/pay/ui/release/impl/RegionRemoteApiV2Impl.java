/*
 * Forwards the RegionRemoteApiV2 contract the same way: each method passes its arguments and
 * callback straight to a static helper and holds nothing between calls. Picture and video tokens
 * differ only in the number handed to requestTokenValue, 1 and 2 respectively.
 */
package com.dallelin.pay.ui.release.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.api.common.CommonApi;
import com.dallelin.pay.api.request.dynamic.DynamicRequests;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.Token;
import com.dallelin.pay.ui.release.contract.RegionRemoteApiV2;

public class RegionRemoteApiV2Impl implements RegionRemoteApiV2 {
    @Override
    public void getPictureTokenValue(ResultCallback<Token> callback) {
        CommonApi.requestTokenValue(callback, 1);
    }

    @Override
    public void getVideoTokenValue(ResultCallback<Token> callback) {
        CommonApi.requestTokenValue(callback, 2);
    }

    @Override
    public void requestCityListData(ResultCallback<CityFilter> callback) {
        com.dallelin.pay.api.CommonApi.requestCityListData(callback);
    }

    @Override
    public void requestReleaseDynamicData(ReleaseInfo releaseInfo, ResultCallback<RedPayOrder> callback) {
        DynamicRequests.requestReleaseDynamicData(releaseInfo, callback);
    }

    @Override
    public void requestMoneyPaymentData(int payType, int sourceId, int id, ResultCallback<PayOrder> callback) {
        // The payment helper lives in the com.dallelin.pay.api package, hence the qualified name
        // next to the imported token CommonApi.
        com.dallelin.pay.api.CommonApi.requestMoneyPaymentData(payType, sourceId, id, callback);
    }
}
