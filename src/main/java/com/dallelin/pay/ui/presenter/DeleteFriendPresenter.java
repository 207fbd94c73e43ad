package com.dallelin.pay.ui.presenter;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 好友删除公用接口
 */
public interface DeleteFriendPresenter extends BasePresenter {
    /**
     * 提交删除好友数据
     *
     * @param position
     * @param userId
     */
    void submitDeleteFriendData(int position, int userId);
}
