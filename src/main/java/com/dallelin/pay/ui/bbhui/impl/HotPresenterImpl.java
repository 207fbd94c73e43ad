/*
 * Requests one page of the hot list for given coordinates and turns the reply into calls on a
 * HotListView. The first branch tests for a non-null body before reading the status, so the later
 * status branches see only non-null bodies. Status 900404 opens the login screen, 0 shows an error
 * and a toast, and other statuses show an error. Every reply and every failure ends by stopping
 * the refresh indicator when isRefresh is true and always calling loadingFinish.
 */
package com.dallelin.pay.ui.bbhui.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.ui.bbhui.contract.HotListModel;
import com.dallelin.pay.ui.bbhui.contract.HotListPresenter;
import com.dallelin.pay.ui.bbhui.contract.HotListView;
import com.dallelin.pay.ui.member.LoginActivity;

public class HotPresenterImpl implements HotListPresenter {

    /**
     * Must be an Activity when status 900404 is possible, because it is cast for
     * LoginActivity.start.
     */
    private Context context = null;
    private HotListView view = null;
    private HotListModel dataSource = null;

    public HotPresenterImpl(Context context, HotListView view){
        this.context = context;
        this.view = view;
        dataSource = new HotDataSourceImpl();
    }


    @Override
    public void requestHotListData(final boolean isRefresh, String longitude, String latitude, int page) {
        dataSource.requestHotListData(longitude, latitude, page, new ResultCallback<NearbyUsersResponse>() {
            @Override
            public void onSuccess(NearbyUsersResponse data) {

                // Success needs a non-null body, status 200 and data; a null body is handled
                // before the other status checks.
                if (data != null  && data.getStatus() == 200 && data.getData() != null) { // 成功
                    view.showListData(data.getData(),data.getCount());
                } else if (data == null) {
                    // No body: nothing to show; the finish calls below still run.
                } else if (data.getStatus() == 900404) {
                    // This branch shows no error or toast; only the finish calls below follow.
                    LoginActivity.start((Activity) context, true);
                } else if (data.getStatus() == 0) {
                    // Status 0 surfaces the message both as an error state and as a short toast.
                    view.showError(data.getMsg());
                    view.showToast(data.getMsg());
                } else{
                    view.showError(data.getMsg());
                }
                if(isRefresh){
                    view.refreshFinish();
                }
                view.loadingFinish();
            }

            @Override
            public void onFailure(String msg) {
                // A failure stops the indicators first and then passes the failure message to
                // showError.
                if(isRefresh){
                    view.refreshFinish();
                }
                view.loadingFinish();
                view.showError(msg);
            }
        });

    }

    @Override
    public void initialized() {

    }
}
