/*
 * View contract that shows the hot list's nearby-user entries along with a total count, and
 * signals when refreshing and when loading have ended.
 */
package com.dallelin.pay.ui.bbhui.contract;

import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface HotListView extends LoadingToastView {

    void showListData(List<NearbyUsersResponse.NearbyUser> data, long allCount);

    void refreshFinish();

    void loadingFinish();
}
