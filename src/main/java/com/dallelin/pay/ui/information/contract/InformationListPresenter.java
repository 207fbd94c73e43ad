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
     * @param type
     * @param lowerPrice
     * @param page
     */
    void requestInformationListData(boolean refresh, String type, String lowerPrice, int page);
}
