/*
 * Loads one page of the information list through InformationRemoteSource and turns the reply into
 * calls on InformationListView. requestInformationListData passes location and page to the data
 * source. Its callback maps status 200 with data to the list, 900404 to the login screen, 0 to an
 * error plus a toast, and other codes to an error. On every outcome, failure included, it ends the
 * loading indicator, and also the refresh indicator when the call was a refresh.
 */
package com.dallelin.pay.ui.information.presenter;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.ui.information.contract.InformationListModel;
import com.dallelin.pay.ui.information.contract.InformationListView;
import com.dallelin.pay.ui.member.LoginActivity;

/**
 * 资讯列表表述层实现类
 */
public class InformationListPresenter implements com.dallelin.pay.ui.information.contract.InformationListPresenter {

    /**
     * Must be an Activity, because the relogin branch casts it before calling LoginActivity.start.
     */
    private Context context = null;
    private InformationListView view = null;
    private InformationListModel dataSource = null;

    public InformationListPresenter(Context context, InformationListView view) {
        this.context = context;
        this.view = view;
        // The data source is created here rather than passed in, so every instance reads from
        // InformationRemoteSource.
        this.dataSource = new InformationRemoteSource();
    }

    @Override
    public void initialized() {

    }

    @Override
    public void requestInformationListData(final boolean isRefresh, String longitude, String latitude, int page) {
        dataSource.requestInformationListData(longitude, latitude, page, new ResultCallback<InformationResponse>() {
            @Override
            public void onSuccess(InformationResponse result) {
                // A 200 reply whose data is null fails this test and reaches the final else, where
                // it is shown as an error with its message.
                if (result != null && result.getStatus() == 200 && result.getData() != null) {
                    view.showInformationListData(result.getData(), result.getCount());
                } else if (result == null) {
                    // No reply body: nothing to show, only the indicators below are finished.
                } else if (result.getStatus() == 900404) {
                    // 需要重新登录
                    LoginActivity.start((Activity) context, true);
                } else if (result.getStatus() == 0) {
                    view.showError(result.getMsg());
                    view.showToast(result.getMsg());
                } else {
                    view.showError(result.getMsg());
                }
                // isRefresh is final so the callback can read it, and only a refresh ends the
                // refresh indicator.
                if (isRefresh) {
                    view.refreshFinish();
                }
                view.loadingFinish();
            }

            @Override
            public void onFailure(String error) {
                if (isRefresh) {
                    view.refreshFinish();
                }
                view.loadingFinish();
                view.showError(error);
            }
        });
    }

}
