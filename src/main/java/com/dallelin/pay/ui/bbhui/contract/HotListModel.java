package com.dallelin.pay.ui.bbhui.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;

/**
 * Model for the hot list, paged by pageIndex and located by longitude and latitude strings.
 */
public interface HotListModel {

    void requestHotListData(String longitude, String latitude, int pageIndex, ResultCallback<NearbyUsersResponse> callback);
}
