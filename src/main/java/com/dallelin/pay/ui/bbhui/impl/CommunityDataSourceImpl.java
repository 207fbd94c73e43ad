/*
 * Forwards a community list request for one page to CommunityRequests, passing the caller's
 * callback through unchanged so the presenter receives the result.
 */
package com.dallelin.pay.ui.bbhui.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.community.CommunityRequests;
import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.ui.bbhui.contract.CommunitiesListModel;

public class CommunityDataSourceImpl implements CommunitiesListModel {

    @Override
    public void requestCommunitiesListData(int page, ResultCallback<CommunityList> callback) {
        CommunityRequests.requestCommunitiesListData(page,callback);

    }
}
