/*
 * Implements CommentDataSource by forwarding both calls to ReviewRequests, with their arguments
 * and callback unchanged; the class holds no state.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.review.ReviewRequests;
import com.dallelin.pay.user.CommentDetailResponse;
import com.dallelin.pay.user.UserList;
import com.dallelin.pay.ui.model.CommentDataSource;

/**
 * 全部评论和评论详情
 */
public class CommentDataSourceImpl implements CommentDataSource {
    @Override
    public void getCommentDetailData(int cardId, ResultCallback<CommentDetailResponse> resultCallback) {
        // cardId is the only key of the detail request; no page is involved.
        ReviewRequests.requestCommentDetailData(cardId, resultCallback);
    }

    @Override
    public void getCommentListData(int cardId, int page, ResultCallback<UserList> resultCallback) {
        // Arguments keep their order: cardId first, then page.
        ReviewRequests.requestCommentListData(cardId, page, resultCallback);
    }
}
