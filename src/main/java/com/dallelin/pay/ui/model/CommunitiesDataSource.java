/*
 * Declares two requests keyed by a community id: one fetches the CommunityDetail, and one exits
 * the community and gets a plain JsonEntity reply.
 */
package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.community.CommunityDetail;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * 社区详情数据层
 */
public interface CommunitiesDataSource {
    void getCommunitiesInfo(int communitiesId, ResultCallback<CommunityDetail> resultCallback);

    void requestExitCommunitiesData(int communitiesId, ResultCallback<JsonEntity> resultCallback);
}
