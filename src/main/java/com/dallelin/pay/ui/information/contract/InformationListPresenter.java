package com.dallelin.pay.ui.information.contract;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 资讯列表 MVP Presenter
 *
 */
public interface InformationListPresenter extends BasePresenter {
    /**
     * 请求资讯列表数据
     * @param refresh
     * @param longitude
     * @param latitude
     * @param page
     */
    void requestInformationListData(boolean refresh, String longitude, String latitude, int page);
}
