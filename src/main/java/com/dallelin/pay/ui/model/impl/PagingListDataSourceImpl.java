/*
 * Implements PagingListDataSource by passing departId, page, size and the callback to
 * CommunityRequests.requestCommunitiesListData in the same order.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.community.CommunityRequests;
import com.dallelin.pay.callback.response.community.CommunityData;
import com.dallelin.pay.ui.model.PagingListDataSource;

public class PagingListDataSourceImpl implements PagingListDataSource {
    @Override
    public void loadingPagingListData(int departId, int page, int size, ResultCallback<CommunityData> resultCallback) {
        // No bounds are checked here; page and size reach the request as given.
        CommunityRequests.requestCommunitiesListData(departId, page, size, resultCallback);
    }
}
