/*
 * Has the same single parameterless city-list request on top of ReleasePresenter, and nothing
 * else.
 */
package com.dallelin.pay.ui.release.contract;

public interface ReleaseCityPresenterAlt extends ReleasePresenter {
    /**
     * 获取城市列表
     */
    void requestCityListData();
}
