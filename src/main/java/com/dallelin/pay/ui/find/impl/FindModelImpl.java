/*
 * Supplies the discovery screen's data by forwarding each request unchanged to a static API
 * helper. The caller's ResultCallback is passed straight through, so the helper reports the result
 * to it. It holds no state, so one instance can serve any number of calls.
 */
package com.dallelin.pay.ui.find.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.api.request.dynamic.DynamicRequests;
import com.dallelin.pay.info.api.InformationApi;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.privilege.WeatherResponse;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.ui.find.contract.FindDataSource;

public class FindModelImpl implements FindDataSource {

    @Override
    public void requestBannarListData(String latitude, String longitude, ResultCallback<ActivityList> callback) {
        // The banner call takes latitude first, while the information and dynamic list calls take
        // longitude first. Each helper receives the arguments in the same order its caller used,
        // with no reordering here.
        CommonApi.requestBannarListData(latitude, longitude, callback);
    }

    @Override
    public void requestInformationListData(String longitude, String latitude, int page, ResultCallback<InformationResponse> callback) {
        InformationApi.requestInformationListData(longitude, latitude, page, callback);
    }

    @Override
    public void requestDynamicListData(String type, String longitude, String latitude, int page, ResultCallback<DynamicListResponse> callback) {
        DynamicRequests.requestDynamicListData(type, longitude, latitude, page, callback);
    }

    @Override
    public void getCityWeatherData(String city, ResultCallback<WeatherResponse> callback) {
        CommonApi.requestCityWeatherData(city, callback);
    }

}
