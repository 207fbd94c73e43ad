/*
 * Model contract that fetches one page of the community list and delivers it through a result
 * callback.
 */
package com.dallelin.pay.ui.bbhui.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.network.entity.CommunityList;

public interface CommunitiesListModel {

    void requestCommunitiesListData(int pageIndex, ResultCallback<CommunityList> callback);
}
