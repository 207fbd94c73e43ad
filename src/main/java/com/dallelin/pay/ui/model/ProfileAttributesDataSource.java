package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.callback.response.VirtualMoneyResponse;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.DallelinDistanceConfig;

/**
 * 资料界面属性接口抽取
 */
public interface ProfileAttributesDataSource {

    /**
     * Each getter starts one request and reports its result only through its callback.
     */
    void getInformationWelfareData(ResultCallback<InformationWelfareResponse> resultCallback);

    void getBalanceData(ResultCallback<VirtualMoneyResponse> resultCallback);

    /**
     * The scope, age and reliable-value lists share the DallelinDistanceConfig result type;
     * implementations request them with the same call and a different type code.
     */
    void getScopeListData(ResultCallback<DallelinDistanceConfig> resultCallback);

    void getAgeListData(ResultCallback<DallelinDistanceConfig> resultCallback);

    void getIndustryListData(ResultCallback<ProfessionList> resultCallback);

    void getReliableValueListData(ResultCallback<DallelinDistanceConfig> resultCallback);

}
