package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.CityFilter;

/**
 * 发布动态共享
 */
public interface ReleaseRemoteDataSource extends ReleaseRemoteApi {

    /**
     * 获取城市列表
     *
     * @param callback         返回回调
     */
    void requestCityListData(ResultCallback<CityFilter> callback);
}
