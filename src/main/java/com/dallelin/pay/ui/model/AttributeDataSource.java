/*
 * Declares the requests for attribute data: a welfare-attribute record, an industry list, and
 * three lists that share the DallelinDistanceConfig type. Each method takes only the callback for
 * its result.
 */
package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.DallelinDistanceConfig;

public interface AttributeDataSource {

    void getWelfareAttributeData(ResultCallback<InformationWelfareResponse> resultCallback);

    void getScopeListData(ResultCallback<DallelinDistanceConfig> resultCallback);

    void getAgeListData(ResultCallback<DallelinDistanceConfig> resultCallback);

    void getIndustryListData(ResultCallback<ProfessionList> resultCallback);

    void getReliableValueListData(ResultCallback<DallelinDistanceConfig> resultCallback);

}
