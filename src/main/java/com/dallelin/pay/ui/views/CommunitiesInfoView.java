/*
 * View contract that shows a community's details and reflects leaving the community.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.callback.response.community.CommunityDetail;
import com.dallelin.pay.ui.views.base.LoadingToastView;

public interface CommunitiesInfoView extends LoadingToastView {

    void showCommunitiesInfo(CommunityDetail.CommunityInfo data);

    void showExitCommunities();
}
