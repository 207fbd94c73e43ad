/*
 * View contract that shows a page of comment users with the next page index, shows comment
 * details, and signals when refreshing and loading have ended.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.user.CommentDetailResponse;
import com.dallelin.pay.user.UserList;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface CommentView extends LoadingToastView {

    void showCommentListData(List<UserList.UserInfo2> items,int nextPageIndex);

    void showRefreshFinish();

    void showLoadFinish();

    void showCommentDetailData(CommentDetailResponse.CommentDetail result);

}
