package com.dallelin.pay.ui.presenter;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 推荐用户公用接口
 */
public interface AddFriendsPresenter extends BasePresenter {
    /**
     * 提交添加好友数据
     *
     * @param position
     * @param userId
     */
    void submitAddFriendsData(int position, int userId);
}
