package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.user.CommentDetailResponse;
import com.dallelin.pay.user.UserList;

/**
 * 全部评论和评论详情
 */
public interface CommentDataSource {

    /**
     * Both ids are passed through unchanged to the comment list request.
     */
    void getCommentListData(int userId, int id, ResultCallback<UserList> resultCallback);

    /**
     * data is passed through unchanged as the single argument of the detail request.
     */
    void getCommentDetailData(int data, ResultCallback<CommentDetailResponse> resultCallback);

}
