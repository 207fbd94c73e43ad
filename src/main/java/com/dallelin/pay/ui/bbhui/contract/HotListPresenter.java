/*
 * Presenter contract for requesting a hot list page at a longitude and latitude, either as a
 * refresh or not.
 */
package com.dallelin.pay.ui.bbhui.contract;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

public interface HotListPresenter extends BasePresenter {

    void requestHotListData(boolean refresh, String longitude, String latitude, int pageIndex);
}
