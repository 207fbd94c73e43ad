/*
 * View contract that shows community list items along with a total count, and signals when
 * refreshing and when loading have ended.
 */
package com.dallelin.pay.ui.bbhui.contract;

import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface CommunitiesListView extends LoadingToastView {

    void showCommunityListData(List<CommunityList.DataBean> data, long allCount);

    void refreshFinish();

    void loadingFinish();
}
