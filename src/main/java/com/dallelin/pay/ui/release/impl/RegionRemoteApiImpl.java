/*
 * Forwards each remote request of the region release screen to a static helper and keeps no state,
 * so results reach the caller only through the passed callback. Token requests go to the imported
 * CommonApi with the fixed argument 1 for pictures and 2 for videos. Publishing goes to
 * DynamicRequests, and the city list and payment go to the other CommonApi.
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
import com.dallelin.pay.ui.release.contract.RegionRemoteApi;

public class RegionRemoteApiImpl implements RegionRemoteApi {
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
        // Written fully qualified because the simple name CommonApi is already bound to the
        // imported token helper.
        com.dallelin.pay.api.CommonApi.requestCityListData(callback);
    }

    @Override
    public void requestReleaseDynamicData(ReleaseInfo releaseInfo, ResultCallback<RedPayOrder> callback) {
        DynamicRequests.requestReleaseDynamicData(releaseInfo, callback);
    }

    @Override
    public void requestMoneyPaymentData(int payType, int sourceId, int id, ResultCallback<PayOrder> callback) {
        com.dallelin.pay.api.CommonApi.requestMoneyPaymentData(payType, sourceId, id, callback);
    }
}
