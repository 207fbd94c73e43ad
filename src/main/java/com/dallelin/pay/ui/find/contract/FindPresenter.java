package com.dallelin.pay.ui.find.contract;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * Presenter side of the find screen; it takes the same query values as the data source minus the
 * callbacks, which it supplies itself.
 */
public interface FindPresenter extends BasePresenter {

    /**
     * The loading flag chooses whether a loading indicator is shown for this request; pager is the
     * page being requested.
     */
    void requestDynamicListData(boolean loadingFlag,String longitude, String latitude, String ticket, int pager);

    void requestBannarListData(String cityCode, String type);

    void requestInformationListData(boolean loadingFlag,String longitude, String latitude, int pager);

    void getCityWeatherData(String cityCode);
}
