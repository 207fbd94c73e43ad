/*
 * Adapts KongsiNearbyModel to the network layer. Nearby-user requests go straight to CardApi with
 * the caller's coordinates, page and callback, and the result arrives on that callback.
 */
package com.dallelin.pay.ui.bbhui.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.card.CardApi;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.ui.bbhui.contract.KongsiNearbyModel;

public class NearbyDataSourceImpl implements KongsiNearbyModel{

    @Override
    public void getBBHuiKongsiListData(String longitude, String latitude, int page, ResultCallback<DynamicListResponse> callback) {


    }

    @Override
    public void getNearbyListData(String longitude, String latitude, int page, ResultCallback<NearbyUsersResponse> callback) {
        // No status checks happen here; the presenter reads the reply.
        CardApi.requestNearbyListData(longitude,latitude,page,callback);
    }
}
