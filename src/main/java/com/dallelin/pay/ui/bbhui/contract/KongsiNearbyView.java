/*
 * View contract that shows the Kongsi list as plain strings and nearby users with a total count,
 * and signals when refreshing and when loading have ended.
 */
package com.dallelin.pay.ui.bbhui.contract;

import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface KongsiNearbyView extends LoadingToastView {

    void showBBHuiKongsiListData(List<String> data);

    void showNearbyListData(List<NearbyUsersResponse.NearbyUser> data, long allCount);

    void refreshFinish();

    void loadingFinish();
}
