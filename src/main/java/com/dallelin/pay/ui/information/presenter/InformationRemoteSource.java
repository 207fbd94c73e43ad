/*
 * Implements the list model by passing location, page and callback straight to the static
 * InformationApi.requestInformationListData, with no checks or conversion of its own.
 */
package com.dallelin.pay.ui.information.presenter;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.info.api.InformationApi;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.ui.information.contract.InformationListModel;

public class InformationRemoteSource implements InformationListModel {

    @Override
    public void requestInformationListData(String longitude, String latitude, int page, ResultCallback<InformationResponse> callback) {
        InformationApi.requestInformationListData(longitude, latitude, page, callback);
    }
}
