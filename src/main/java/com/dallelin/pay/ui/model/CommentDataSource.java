package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.user.CommentDetailResponse;
import com.dallelin.pay.user.UserList;

/**
 * 全部评论和评论详情
 */
public interface CommentDataSource {

    /**
     * cardId and page are passed through unchanged to the comment list request.
     */
    void getCommentListData(int cardId, int page, ResultCallback<UserList> resultCallback);

    /**
     * cardId is passed through unchanged as the single argument of the detail request.
     */
    void getCommentDetailData(int cardId, ResultCallback<CommentDetailResponse> resultCallback);

}
