/*
 * Declares one paged request for CommunityData, selected by departId, with page and size passed
 * along.
 */
package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.community.CommunityData;

public interface PagingListDataSource {

    void loadingPagingListData(int departId, int page, int size, ResultCallback<CommunityData> resultCallback);
}
