/*
 * Adds a parameterless city-list request to the payment and publishing calls inherited from
 * ReleasePresenter.
 */
package com.dallelin.pay.ui.release.contract;

public interface ReleaseCityPresenter extends ReleasePresenter {

    /**
     * 获取城市列表
     */
    void requestCityListData();
}
