package com.dallelin.pay.ui.presenter;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 社区业务逻辑接口
 */
public interface CommunityPresenter extends BasePresenter {
    /**
     * 获取社区详情数据
     *
     * @param communityId
     */
    void getCommunitiesInfo(int communityId);

    /**
     * 发送退出社区申请
     */
    public void requestExitCommunitiesData(int id);
}
