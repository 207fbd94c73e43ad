/*
 * Forwards a hot-list request, with its coordinates and page, to CardApi, passing the caller's
 * callback through so the presenter receives the NearbyUsersResponse.
 */
package com.dallelin.pay.ui.bbhui.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.card.CardApi;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.ui.bbhui.contract.HotListModel;

public class HotDataSourceImpl implements HotListModel {

    @Override
    public void requestHotListData(String longitude, String latitude, int page, ResultCallback<NearbyUsersResponse> callback) {
        CardApi.requestHotListData(longitude,latitude,page,callback);
    }
}
