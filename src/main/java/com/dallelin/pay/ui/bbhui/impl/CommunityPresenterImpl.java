/*
 * Requests one page of communities and turns the reply into calls on a CommunitiesListView. A
 * status of 200 with data shows the list, 900404 opens the login screen, 0 shows an error plus a
 * toast, and any other status shows an error. Whatever the outcome, the request finishes by
 * stopping the refresh indicator when isRefresh is true and always stopping the load-more
 * indicator.
 */
package com.dallelin.pay.ui.bbhui.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.ui.bbhui.contract.CommunitiesListModel;
import com.dallelin.pay.ui.bbhui.contract.CommunitiesListPresenter;
import com.dallelin.pay.ui.bbhui.contract.CommunitiesListView;
import com.dallelin.pay.ui.member.LoginActivity;

public class CommunityPresenterImpl implements CommunitiesListPresenter {

    /**
     * Cast to Activity when status 900404 arrives, so the context given to the constructor must be
     * an Activity for that branch.
     */
    private Context context = null;
    private CommunitiesListView view = null;
    private CommunitiesListModel dataSource = null;

    public CommunityPresenterImpl(Context context, CommunitiesListView view){
        this.context = context;
        this.view = view;
        dataSource = new CommunityDataSourceImpl();
    }

    @Override
    public void initialized() {

    }

    @Override
    public void requestCommunitiesListData(final boolean isRefresh, int page) {

        dataSource.requestCommunitiesListData(page, new ResultCallback<CommunityList>() {
            @Override
            public void onSuccess(CommunityList data) {
                // Success needs a non-null body, status 200 and non-null data. A null body shows
                // nothing, but the indicators are still stopped below.
                if (data == null) {
                } else if (data.getStatus() == 200 && data.getData() != null) { // 成功
                    view.showCommunityListData(data.getData(),data.getCount());
                } else if (data.getStatus() == 900404) {
                    // This branch calls neither showError nor showToast; only the finish calls
                    // below follow.
                    LoginActivity.start((Activity) context, true);
                } else if (data.getStatus() == 0) {
                    // Status 0 reports the server message twice, once through showError and once
                    // as a toast.
                    view.showError(data.getMsg());
                    view.showToast(data.getMsg());
                } else{
                    view.showError(data.getMsg());
                }
                // Reached after every branch above, including a null body, so the indicators stop
                // however the reply turns out.
                if(isRefresh){
                    view.refreshFinish();
                }
                view.loadingFinish();
            }

            @Override
            public void onFailure(String msg) {
                // The indicators are stopped before the error is shown, the same order as in
                // onSuccess.
                if(isRefresh){
                    view.refreshFinish();
                }
                view.loadingFinish();
                view.showError(msg);
            }
        });

    }
}
