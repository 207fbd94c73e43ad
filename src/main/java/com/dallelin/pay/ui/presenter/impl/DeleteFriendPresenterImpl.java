/*
 * Loads the contact list when initialized() is called and deletes single contacts, passing the
 * results to DeleteListView. initialized() either fills the list or shows an empty state.
 * submitDeleteFriendData hands back the list position it was given once the server returns status
 * 200. Both calls show the loading dialog before the request and hide it on every callback path.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.friend.ContactList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.ContactsDataSource;
import com.dallelin.pay.ui.model.impl.ContactsDataSourceImpl;
import com.dallelin.pay.ui.presenter.DeleteFriendPresenter;
import com.dallelin.pay.ui.views.DeleteListView;

/**
 * 好友删除业务逻辑处理实现
 */
public class DeleteFriendPresenterImpl implements DeleteFriendPresenter {
    /**
     * The context is cast to Activity to open LoginActivity on status 900404, so an Activity is
     * required.
     */
    private Context context = null;
    private DeleteListView view = null;
    private ContactsDataSource model = null;

    public DeleteFriendPresenterImpl(Context context, DeleteListView view) {
        this.context = context;
        this.view = view;
        model = new ContactsDataSourceImpl();
    }

    @Override
    public void initialized() {
        view.showLoading("数据加载中...");
        model.getContactsData(new ResultCallback<ContactList>() {
            @Override
            public void onSuccess(ContactList response) {
                // A null response skips this branch and is handled by the next one.
                if (response != null && response.getStatus() == 200 && response.getData() != null) {
                    // A 200 response with an empty list is not treated as an error; it shows the
                    // empty placeholder instead of an empty list.
                    if (response.getData().size()>0)
                        view.showListData(response.getData());
                    else
                        view.showEmpty(R.drawable.ic_empty,"你还没有添加的好友！");
                } else if (response == null) {
                    view.showError("网络连接不可用");
                } else if (response.getStatus() == 900404) {
                    // 900404：未登录
                    LoginActivity.start((Activity) context, true);
                } else if (response.getStatus() == 0) {
                    // Status 0 sets the error state and also shows the server message as a toast.
                    view.showError(response.getMsg());
                    view.showToast(response.getMsg());
                } else {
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
     * 提交删除好友数据
     */
    @Override
    public void submitDeleteFriendData(final int position, int userId) {
        // position is final so the callback can pass it to showDeleteData; only userId is sent to
        // the server.
        view.showLoading("数据加载中...");
        model.submitDeleteFriendData(userId, new ResultCallback<JsonEntity>() {


            @Override
            public void onSuccess(JsonEntity jsonEntity) {
                if (jsonEntity != null && jsonEntity.getStatus() == 200) {
                    // showDeleteData receives the position only after status 200, and no other
                    // outcome calls it.
                    view.showDeleteData(position);
                } else if (jsonEntity == null) {
                    view.showToast("网络连接不可用");
                } else if (jsonEntity.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (jsonEntity.getStatus() == 0) {
                    view.showToast(jsonEntity.getMsg());
                } else {
                    // Statuses outside 200, 900404 and 0 show the generic connection toast instead
                    // of the server message.
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.hideLoading();
                view.showToast(errorMsg);
            }
        });
    }
}
