package com.dallelin.pay.ui.information.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.InformationResponse;

/**
 * 资讯列表 MVP Model
 *
 */
public interface InformationListModel {
    /**
     * 请求资讯列表数据
     * @param type
     * @param lowerPrice
     * @param page
     * @param callback
     */
    void requestInformationListData(String type, String lowerPrice, int page, ResultCallback<InformationResponse> callback);
}
