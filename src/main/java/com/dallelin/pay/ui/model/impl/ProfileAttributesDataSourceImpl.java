/*
 * Implements ProfileAttributesDataSource by forwarding each callback to a static request. Most are
 * the same requests AttributeDataSourceImpl uses, plus a balance lookup. Two CommonApi classes are
 * involved: the imported one serves the balance and the industry list, and the fully qualified one
 * serves the welfare attributes and the three DallelinDistanceConfig lists.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.callback.response.VirtualMoneyResponse;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.DallelinDistanceConfig;
import com.dallelin.pay.ui.model.ProfileAttributesDataSource;

/**
 * 资料界面属性数据接口实现
 */
public class ProfileAttributesDataSourceImpl implements ProfileAttributesDataSource {

    @Override
    public void getInformationWelfareData(ResultCallback<InformationWelfareResponse> resultCallback) {
        com.dallelin.pay.callback.api.common.CommonApi.requestWelfareAttributeData(resultCallback);
    }

    @Override
    public void getBalanceData(ResultCallback<VirtualMoneyResponse> resultCallback) {
        // The balance comes from requestPromotionGoldData and arrives as a VirtualMoneyResponse.
        CommonApi.requestPromotionGoldData(resultCallback);
    }

    @Override
    public void getScopeListData(ResultCallback<DallelinDistanceConfig> resultCallback) {
        // Code 1 selects the scope list; the age list uses 3 and the reliable-value list uses 4,
        // all through requestScopeListData.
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
