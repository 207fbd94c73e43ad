/*
 * Requests for lists of cards that follow the CommonApi pattern. Each one puts the location and
 * the page into a JsonHashMap, posts them with a new NetRequester to a path under
 * ApiConfig.currentBaseUrl, and passes either the NearbyUsersResponse or the fixed
 * NETWORK_ERROR_MESSAGE to the ResultCallback. Because CardApi extends CommonApi,
 * NETWORK_ERROR_MESSAGE can be used here without the class name.
 */
package com.dallelin.pay.card;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.review.ReviewRequests;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;

public class CardApi extends CommonApi {
    private static final String TAG = ReviewRequests.class.getSimpleName();

    /**
     * 请求获取附近名片列表数据
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @param pageCount 页数
     * @param callback  回调
     */
    public static void requestNearbyListData(String longitude, String latitude, int pageCount, final ResultCallback<NearbyUsersResponse> callback) {
        // The two methods differ only in the path: this one uses /card/nearby/list and
        // requestHotListData uses /card/recommend/list, and both parse the reply into
        // NearbyUsersResponse.
        NetRequester helper = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // The key is the all-lowercase pagecount, not the camelCase parameter name. The value is
        // sent as given, with no check for zero or negative pages.
        params.put("pagecount", pageCount);
        helper.post(ApiConfig.currentBaseUrl + "/card/nearby/list", params, NearbyUsersResponse.class, null, new RequestListener<NearbyUsersResponse>() {
            @Override
            public void onSuccess(NearbyUsersResponse response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                // The error detail is discarded, so the callback gets the same message for every
                // failure.
                callback.onFailure(NETWORK_ERROR_MESSAGE);
            }
        });
    }

    /**
     * 请求获取热门名片列表数据
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @param pageCount 页数
     * @param callback  回调
     */
    public static void requestHotListData(String longitude, String latitude, int pageCount, final ResultCallback<NearbyUsersResponse> callback) {
        NetRequester helper = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("pagecount", pageCount);
        // It takes the same parameters and parses the same reply type as requestNearbyListData, so
        // one caller-side handler can serve both lists.
        helper.post(ApiConfig.currentBaseUrl + "/card/recommend/list", params, NearbyUsersResponse.class, null, new RequestListener<NearbyUsersResponse>() {
            @Override
            public void onSuccess(NearbyUsersResponse response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                callback.onFailure(NETWORK_ERROR_MESSAGE);
            }
        });
    }
}
