/*
 * Fetches a community's details and sends a request to leave it, both through
 * CommunitiesDataSourceImpl, and reports to CommunitiesInfoView. Each call opens the loading
 * dialog first, and every callback path closes it, so both calls share one show/hide pairing.
 * Responses split by status: 200 is success, 900404 opens LoginActivity, and 0 shows the server
 * message as a toast. Anything else is reported as an error or as a connection toast.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.community.CommunityDetail;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.CommunitiesDataSource;
import com.dallelin.pay.ui.model.impl.CommunitiesDataSourceImpl;
import com.dallelin.pay.ui.presenter.CommunityPresenter;
import com.dallelin.pay.ui.views.CommunitiesInfoView;

/**
 * 社区业务逻辑处理实现
 */
public class CommunityPresenterImpl implements CommunityPresenter {
    /**
     * The context must be an Activity because it is cast for LoginActivity.start.
     */
    private Context context = null;
    private CommunitiesInfoView view = null;
    private CommunitiesDataSource model = null;

    public CommunityPresenterImpl(Context context, CommunitiesInfoView view) {
        this.context = context;
        this.view = view;
        model = new CommunitiesDataSourceImpl();
    }

    @Override
    public void initialized() {

    }

    @Override
    public void getCommunitiesInfo(int communityId) {
        view.showLoading("数据加载中...");
        model.getCommunitiesInfo(communityId, new ResultCallback<CommunityDetail>() {
            @Override
            public void onSuccess(CommunityDetail response) {
                // A null response is reported as an error before any further status check.
                if (response != null && response.getStatus() == 200 && response.getData() != null) {
                    view.showCommunitiesInfo(response.getData());
                } else if (response == null) {
                    view.showError("网络连接不可用");
                } else if (response.getStatus() == 900404) {
                    // 900404：未登录
                    LoginActivity.start((Activity) context, true);
                } else if (response.getStatus() == 0) {
                    // Status 0 gives only a toast here and leaves the view's error state
                    // untouched.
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
                // A failure both sets the error state and shows the same message as a toast.
                view.showToast(errorMsg);
            }
        });
    }

    /**
     * 发送退出社区申请
     */
    @Override
    public void requestExitCommunitiesData(int id) {
        view.showLoading("数据加载中...");
        model.requestExitCommunitiesData(id, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity response) {
                // Leaving carries no data payload, so status 200 alone counts as success.
                if (response != null && response.getStatus() == 200) {
                    view.showExitCommunities();
                } else if (response == null) {
                    view.showToast("网络连接不可用");
                } else if (response.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (response.getStatus() == 0) {
                    view.showToast(response.getMsg());
                } else {
                    // Any status other than 200, 900404 or 0 shows the generic connection toast
                    // and ignores the server message.
                    view.showToast( "网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failures here only show a toast; the info screen's error state is left as it
                // was.
                view.hideLoading();
                view.showToast(errorMsg);
            }

        });
    }
}
