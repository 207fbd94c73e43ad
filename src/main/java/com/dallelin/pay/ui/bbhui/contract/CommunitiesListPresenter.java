/*
 * Presenter contract for requesting a community list page, either as a refresh or not.
 */
package com.dallelin.pay.ui.bbhui.contract;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

public interface CommunitiesListPresenter extends BasePresenter {

    void requestCommunitiesListData(boolean refresh, int pageIndex);
}
