/*
 * Loads recommended users when initialized() is called and sends friend requests, reporting to
 * FriendsView through FriendsDataSourceImpl. Every branch repeats its own null check instead of
 * using a separate null branch, so a null add-friend response lands in the final else and shows
 * the connection toast. Each call opens the loading dialog first, and each callback path closes
 * it.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.FriendsDataSource;
import com.dallelin.pay.ui.model.impl.FriendsDataSourceImpl;
import com.dallelin.pay.ui.presenter.AddFriendsPresenter;
import com.dallelin.pay.ui.views.FriendsView;

/**
 * 推荐用户业务逻辑处理实现
 */
public class RecommendedUsersPresenterImpl implements AddFriendsPresenter {
    /**
     * The context is cast to Activity for LoginActivity.start on status 900404.
     */
    private Context context = null;
    private FriendsView view = null;
    private FriendsDataSource model = null;

    public RecommendedUsersPresenterImpl(Context context, FriendsView view) {
        this.context = context;
        this.view = view;
        model = new FriendsDataSourceImpl();
    }

    @Override
    public void initialized() {
        view.showLoading("数据加载中...");
        model.getRecommendedUsers(new ResultCallback<ContactList>() {
            @Override
            public void onSuccess(ContactList response) {
                // A null response skips every branch; loading is still hidden below.
                if (response != null && response.getStatus() == 200 && response.getData() != null) {
                    // An empty but non-null list still goes to showListData, and no empty
                    // placeholder is shown.
                    view.showListData(response.getData());
                } else if (response != null && response.getStatus() == 900404) {
                    // 900404：未登录
                    LoginActivity.start((Activity) context, true);
                } else if (response != null && response.getStatus() == 0) {
                    // Status 0 sets the error state and shows the same server message as a toast.
                    view.showError(response.getMsg());
                    view.showToast(response.getMsg());
                } else if (response != null) {
                    view.showError(response.getMsg());
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.hideLoading();
                view.showError(errorMsg);
            }
        });
    }

    /**
     * 提交添加好友数据
     */
    @Override
    public void submitAddFriendsData(final int position, int userId) {
        // position is kept final for the callback; only userId goes to the server, and
        // showAddFriendsSucceedView gets the position back on status 200.
        view.showLoading("数据加载中...");
        model.submitAddFriendsData(userId, new ResultCallback<JsonEntity>() {


            @Override
            public void onSuccess(JsonEntity jsonEntity) {
                if (jsonEntity != null && jsonEntity.getStatus() == 200) {
                    view.showAddFriendsSucceedView(position);
                } else if (jsonEntity != null && jsonEntity.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (jsonEntity != null && jsonEntity.getStatus() == 0) {
                    view.showError(jsonEntity.getMsg());
                    view.showToast(jsonEntity.getMsg());
                } else {
                    // This branch handles a null entity and any status other than 200, 900404 and
                    // 0.
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure hides loading, then reports errorMsg both as the error state and as a
                // toast.
                view.hideLoading();
                view.showError(errorMsg);
                view.showToast(errorMsg);
            }
        });
    }
}
