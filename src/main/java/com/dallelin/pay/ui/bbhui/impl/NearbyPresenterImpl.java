/*
 * Requests one page of nearby users for given coordinates and turns the reply into calls on a
 * KongsiNearbyView, which NearbyFragment implements. Status 200 with data goes to
 * showNearbyListData. A null body, status 0 or any other status goes to showError, status 0 adds a
 * toast, and status 900404 opens the login screen instead. Both success and failure finish by
 * stopping the refresh indicator when isRefresh is true and always calling loadingFinish, so the
 * fragment's spinners stop whatever the outcome.
 */
package com.dallelin.pay.ui.bbhui.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.ui.bbhui.contract.KongsiNearbyModel;
import com.dallelin.pay.ui.bbhui.contract.KongsiNearbyPresenter;
import com.dallelin.pay.ui.bbhui.contract.KongsiNearbyView;
import com.dallelin.pay.ui.member.LoginActivity;

public class NearbyPresenterImpl implements KongsiNearbyPresenter {

    /**
     * Cast to Activity for the 900404 branch, so it must be an Activity; NearbyFragment passes
     * getContext().
     */
    private Context context = null;
    private KongsiNearbyView view = null;
    private KongsiNearbyModel dataSource = null;


    public NearbyPresenterImpl(Context context, KongsiNearbyView view){
        this.context= context;
        this.view = view;
        dataSource = new NearbyDataSourceImpl();
    }

    @Override
    public void getBBHuiKonsiListData(boolean isRefresh, String longitude, String latitude, int page) {

    }

    @Override
    public void getNearbyListData(final boolean isRefresh,String longitude, String latitude, int page) {
        dataSource.getNearbyListData(longitude, latitude, page, new ResultCallback<NearbyUsersResponse>() {
            @Override
            public void onSuccess(NearbyUsersResponse data) {

                // Success needs a non-null body, status 200 and non-null data. Other branches read
                // data again, so a null body is reported as an error first.
                if (data != null  && data.getStatus() == 200 && data.getData() != null) { // 成功
                    // The fragment treats page 1 as a replacement and later pages as appends,
                    // using the count for its no-more-data check.
                    view.showNearbyListData(data.getData(),data.getCount());
                } else if (data == null) {
                    view.showError(null);
                } else if (data.getStatus() == 900404) {
                    // No error or toast here, so the fragment keeps its current panel while the
                    // login screen opens.
                    LoginActivity.start((Activity) context, true);
                } else if (data.getStatus() == 0) {
                    view.showError(data.getMsg());
                    view.showToast(data.getMsg());
                } else{
                    view.showError(data.getMsg());
                }
                // Set only by the fragment's refresh path; load-more passes false and leaves the
                // refresh indicator alone.
                if(isRefresh){
                    view.refreshFinish();
                }
                view.loadingFinish();
            }

            @Override
            public void onFailure(String msg) {
                if(isRefresh){
                    view.refreshFinish();
                }
                view.loadingFinish();
                // Unlike onSuccess, a failure always reaches showError, which the fragment ignores
                // when it already has rows.
                view.showError(msg);
            }
        });

    }

    @Override
    public void initialized() {

    }
}
