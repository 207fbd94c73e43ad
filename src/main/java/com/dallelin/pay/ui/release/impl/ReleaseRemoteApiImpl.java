/*
 * Forwards the release screen's remote calls, minus the city list, to static helpers and keeps no
 * state. Tokens go through the imported CommonApi with 1 for pictures and 2 for videos; publishing
 * goes to DynamicRequests; payment goes to the CommonApi in com.dallelin.pay.api.
 */
package com.dallelin.pay.ui.release.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.api.common.CommonApi;
import com.dallelin.pay.api.request.dynamic.DynamicRequests;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.Token;
import com.dallelin.pay.ui.release.contract.ReleaseRemoteApi;

public class ReleaseRemoteApiImpl implements ReleaseRemoteApi {
    @Override
    public void getPictureTokenValue(ResultCallback<Token> callback) {
        CommonApi.requestTokenValue(callback, 1);
    }

    @Override
    public void getVideoTokenValue(ResultCallback<Token> callback) {
        CommonApi.requestTokenValue(callback, 2);
    }

    @Override
    public void requestReleaseDynamicData(ReleaseInfo releaseInfo, ResultCallback<RedPayOrder> callback) {
        DynamicRequests.requestReleaseDynamicData(releaseInfo, callback);
    }

    @Override
    public void requestMoneyPaymentData(int payType, int sourceId, int id, ResultCallback<PayOrder> callback) {
        // Qualified because the simple CommonApi name already means the token helper.
        com.dallelin.pay.api.CommonApi.requestMoneyPaymentData(payType, sourceId, id, callback);
    }
}
