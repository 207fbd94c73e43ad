package com.dallelin.pay.ui.bbhui.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;

/**
 * Model for the hot list, paged by pageIndex and located by latitude and longitude strings.
 */
public interface HotListModel {

    void requestHotListData(String latitude, String longitude, int pageIndex, ResultCallback<NearbyUsersResponse> callback);
}
