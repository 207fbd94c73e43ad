package com.dallelin.pay.ui.find.contract;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * Presenter side of the find screen; it takes the same query values as the data source minus the
 * callbacks, which it supplies itself.
 */
public interface FindPresenter extends BasePresenter {

    /**
     * isRefresh chooses whether the refresh indicator is stopped when this request ends; page is
     * the page being requested.
     */
    void requestDynamicListData(boolean isRefresh,String type, String longitude, String latitude, int page);

    void requestBannarListData(String latitude, String longitude);

    void requestInformationListData(boolean isRefresh,String longitude, String latitude, int page);

    void getCityWeatherData(String cityCode);
}
