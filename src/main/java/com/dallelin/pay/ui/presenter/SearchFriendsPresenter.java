package com.dallelin.pay.ui.presenter;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 搜索用户公用接口
 */
public interface SearchFriendsPresenter extends BasePresenter {
    /**
     * 提交搜索好友数据
     *
     * @param condition
     * @param page
     * @param pageSize
     */
    void submitSearchData(String condition, int page, int pageSize);

    /**
     * 提交添加好友数据
     *
     * @param position
     * @param userId
     */
    void submitAddFriendsData(int position, int userId);
}
