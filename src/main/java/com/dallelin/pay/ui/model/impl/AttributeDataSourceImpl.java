/*
 * Implements AttributeDataSource by handing each callback straight to a static request method,
 * with no state or caching. The three DallelinDistanceConfig lists all go through
 * requestScopeListData. They differ only in the integer code passed with the callback: 1 for
 * scope, 3 for age and 4 for reliable value.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.DallelinDistanceConfig;
import com.dallelin.pay.ui.model.AttributeDataSource;

public class AttributeDataSourceImpl implements AttributeDataSource {

    @Override
    public void getWelfareAttributeData(ResultCallback<InformationWelfareResponse> resultCallback) {
        // This name is written out in full because the import binds the simple name CommonApi to
        // com.dallelin.pay.api.CommonApi, which serves only the industry list.
        com.dallelin.pay.callback.api.common.CommonApi.requestWelfareAttributeData(resultCallback);
    }

    @Override
    public void getScopeListData(ResultCallback<DallelinDistanceConfig> resultCallback) {
        com.dallelin.pay.callback.api.common.CommonApi.requestScopeListData(resultCallback, 1);

    }

    @Override
    public void getAgeListData(ResultCallback<DallelinDistanceConfig> resultCallback) {
        com.dallelin.pay.callback.api.common.CommonApi.requestScopeListData(resultCallback, 3);

    }

    @Override
    public void getIndustryListData(ResultCallback<ProfessionList> resultCallback) {
        CommonApi.requestIndustryListData(resultCallback);
    }

    @Override
    public void getReliableValueListData(ResultCallback<DallelinDistanceConfig> resultCallback) {
        com.dallelin.pay.callback.api.common.CommonApi.requestScopeListData(resultCallback, 4);
    }
}
