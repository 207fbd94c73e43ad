package com.dallelin.pay.ui.presenter;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 评论业务逻辑接口
 */
public interface CommentPresenter extends BasePresenter {
    /**
     * 获取评论详情数据
     *
     * @param groupId
     * @param refresh
     */
    void getCommentDetailData(int groupId, boolean refresh);

    /**
     * 获取评论列表数据
     *
     * @param groupId
     * @param pager
     */
    void getCommentListData(int groupId, int pager);
}
