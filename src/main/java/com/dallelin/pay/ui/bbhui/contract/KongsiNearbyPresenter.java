/*
 * Presenter contract with two paged, location-based requests, one for the Kongsi list and one for
 * nearby users, and each takes a refresh flag.
 */
package com.dallelin.pay.ui.bbhui.contract;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

public interface KongsiNearbyPresenter extends BasePresenter {

    void getBBHuiKonsiListData(boolean refresh, String longitude, String latitude, int pageIndex);

    void getNearbyListData(boolean refresh, String longitude, String latitude, int pageIndex);
}
