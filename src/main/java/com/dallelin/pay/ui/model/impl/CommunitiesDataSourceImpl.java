/*
 * Implements CommunitiesDataSource by passing communitiesId and the callback straight to
 * CommunityRequests, keeping no state between calls.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.community.CommunityRequests;
import com.dallelin.pay.callback.response.community.CommunityDetail;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.model.CommunitiesDataSource;

/**
 * 社区详情数据层
 */
public class CommunitiesDataSourceImpl implements CommunitiesDataSource {

    @Override
    public void getCommunitiesInfo(int communitiesId, ResultCallback<CommunityDetail> resultCallback) {
        CommunityRequests.requestCommunitiesData(communitiesId, resultCallback);
    }

    @Override
    public void requestExitCommunitiesData(int communitiesId, ResultCallback<JsonEntity> resultCallback) {
        // Exiting uses the same id as the detail lookup and yields only a JsonEntity, not a
        // CommunityDetail.
        CommunityRequests.requestExitCommunitiesData(communitiesId, resultCallback);
    }

}
