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
     * @param longitude
     * @param latitude
     * @param page
     * @param callback
     */
    void requestInformationListData(String longitude, String latitude, int page, ResultCallback<InformationResponse> callback);
}
