/*
 * Declares the data-side contract for the find screen: four requests, each ending in a
 * ResultCallback typed to its response. Argument order differs between them: the dynamic and
 * information lists take longitude before latitude, while the banner request takes latitude first.
 */
package com.dallelin.pay.ui.find.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.privilege.WeatherResponse;
import com.dallelin.pay.network.entity.ActivityList;

public interface FindDataSource {
    /**
     * 请求动态列表数据
     */
    void requestDynamicListData(String type, String longitude, String latitude, int page, ResultCallback<DynamicListResponse> requestCallback);

    /**
     * 获取Banner数据
     */
    void requestBannarListData(String latitude, String longitude, ResultCallback<ActivityList> requestCallback);

    /**
     * 资讯列表
     */
    void requestInformationListData(String longitude, String latitude, int page, ResultCallback<InformationResponse> requestCallback);

    /**
     * 获取城市天气数据
     */
    void getCityWeatherData(String cityCode, ResultCallback<WeatherResponse> requestCallback);
}
