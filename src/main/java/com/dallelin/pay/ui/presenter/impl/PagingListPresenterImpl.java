/*
 * Requests one page of a list by id, page and pageSize through PagingListDataSourceImpl and hands
 * the items, with the response count, to PagedListView. It never calls showLoading, yet each
 * callback path ends with hideLoading, so opening any progress indicator is left to the caller.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.community.CommunityData;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.PagingListDataSource;
import com.dallelin.pay.ui.model.impl.PagingListDataSourceImpl;
import com.dallelin.pay.ui.presenter.PagingListPresenter;
import com.dallelin.pay.ui.views.PagedListView;

/**
 * 分页列表业务逻辑处理实现
 */
public class PagingListPresenterImpl implements PagingListPresenter {
    private Context context = null;
    private PagedListView view = null;
    private PagingListDataSource model = null;

    public PagingListPresenterImpl(Context context, PagedListView view) {
        this.context = context;
        this.view = view;
        model = new PagingListDataSourceImpl();
    }

    @Override
    public void initialized() {

    }

    @Override
    public void loadingPagingListData(int id, int page, int pageSize) {
        model.loadingPagingListData(id, page, pageSize, new ResultCallback<CommunityData>() {
            @Override
            public void onSuccess(CommunityData response) {
                // Only status 200 with non-null data reaches showListData, together with the count
                // from the response.
                if (response != null && response.getStatus() == 200 && response.getData() != null) {
                    view.showListData(response.getData(), response.getCount());
                } else if (response == null) {
                } else if (response.getStatus() == 900404) {
                    // 900404：未登录
                    LoginActivity.start((Activity) context, true);
                } else if (response.getStatus() == 0) {
                    // Status 0 shows the server message as a toast only.
                    view.showToast(response.getMsg());
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // The failure message is shown as a toast before loading is hidden.
                view.showToast(errorMsg);
                view.hideLoading();
            }
        });
    }
}
