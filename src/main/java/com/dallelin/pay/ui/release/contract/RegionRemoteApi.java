package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.CityFilter;

/**
 * 区域接口
 */
public interface RegionRemoteApi extends ReleaseRemoteApi {

    /**
     * 获取城市列表
     *
     * @param callback 返回回调
     */
    void requestCityListData(ResultCallback<CityFilter> callback);
}
