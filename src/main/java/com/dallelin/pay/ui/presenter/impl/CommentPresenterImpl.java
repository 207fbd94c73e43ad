/*
 * Loads a comment group's detail and its paged list through CommentDataSourceImpl and routes each
 * callback outcome onto CommentView. Both callbacks sort a response into one of five cases: status
 * 200 with data means success; a missing response is an error; 900404 opens LoginActivity; status
 * 0 gives a toast plus an error; any other status gives an error. Each callback path then ends the
 * progress state.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.user.CommentDetailResponse;
import com.dallelin.pay.user.UserList;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.CommentDataSource;
import com.dallelin.pay.ui.model.impl.CommentDataSourceImpl;
import com.dallelin.pay.ui.presenter.CommentPresenter;
import com.dallelin.pay.ui.views.CommentView;

/**
 * 评论业务逻辑处理实现
 */
public class CommentPresenterImpl implements CommentPresenter {
    /**
     * The context is cast to Activity when login is required, so it must be an Activity context.
     */
    private Context context = null;
    private CommentView view = null;
    private CommentDataSource model = null;

    public CommentPresenterImpl(Context context, CommentView view) {
        this.context = context;
        this.view = view;
        model = new CommentDataSourceImpl();
    }

    @Override
    public void initialized() {

    }

    @Override
    public void getCommentDetailData(int groupId, final boolean refresh) {
        // A refresh shows no loading dialog, and the matching end step below is showRefreshFinish
        // instead of hideLoading.
        if (!refresh) {
            view.showLoading("数据加载中...");
        }
        model.getCommentDetailData(groupId, new ResultCallback<CommentDetailResponse>() {
            @Override
            public void onSuccess(CommentDetailResponse response) {
                // A null response is handled before the status checks.
                if (response != null && response.getStatus() == 200 && response.getData() != null) {
                    view.showCommentDetailData(response.getData());
                } else if (response == null) {
                    view.showError("数据加载失败");
                } else if (response.getStatus() == 900404) {
                    // 900404：未登录
                    LoginActivity.start((Activity) context, true);
                } else if (response.getStatus() == 0) {
                    // Status 0 reports the server message twice, once as a toast and once as the
                    // error state.
                    view.showToast(response.getMsg());
                    view.showError(response.getMsg());
                } else {
                    view.showError(response.getMsg());
                }
                // This must mirror the start branch: refresh=false pairs showLoading with
                // hideLoading, and refresh=true ends with showRefreshFinish.
                if (!refresh) {
                    view.hideLoading();
                } else {
                    view.showRefreshFinish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (!refresh) {
                    view.hideLoading();
                } else {
                    view.showRefreshFinish();
                }
                view.showError(errorMsg);
            }
        });
    }

    @Override
    public void getCommentListData(int groupId, int pager) {
        // No loading dialog is opened for list pages; completion is signalled only by
        // showLoadFinish.
        model.getCommentListData(groupId, pager, new ResultCallback<UserList>() {
            @Override
            public void onSuccess(UserList response) {
                if (response != null && response.getStatus() == 200 && response.getData() != null) {
                    view.showCommentListData(response.getData(), response.getCount());
                } else if (response == null) {
                    view.showError("数据加载失败");
                } else if (response.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (response.getStatus() == 0) {
                    view.showToast(response.getMsg());
                    view.showError(response.getMsg());
                } else {
                    view.showError(response.getMsg());
                }
                view.showLoadFinish();
            }

            @Override
            public void onFailure(String errorMsg) {
                // Here the load finish comes before the error, whereas onSuccess reports the
                // outcome first and finishes last.
                view.showLoadFinish();
                view.showError(errorMsg);
            }
        });
    }
}
