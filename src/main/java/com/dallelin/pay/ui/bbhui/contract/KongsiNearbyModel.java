/*
 * Model contract with two paged, location-based requests that take the same longitude, latitude
 * and page arguments. One returns a dynamic list response and the other returns nearby users, each
 * through its own result callback.
 */
package com.dallelin.pay.ui.bbhui.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;

public interface KongsiNearbyModel {

    void getBBHuiKongsiListData(String longitude, String latitude, int pageIndex, ResultCallback<DynamicListResponse> callback);

    void getNearbyListData(String longitude, String latitude, int pageIndex, ResultCallback<NearbyUsersResponse> callback);
}
