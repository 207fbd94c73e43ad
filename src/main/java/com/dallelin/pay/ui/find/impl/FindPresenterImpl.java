/*
 * Drives the discovery screen: each request is handed to a FindModelImpl, and its callback turns
 * the response into view calls. The banner, information and dynamic list responses share one
 * status scheme: 200 with data shows it, 900404 opens LoginActivity, and 0 shows the message. The
 * weather response is checked against a status string instead. The two list requests end the
 * view's refresh and loading indicators on success and on failure, so those indicators are cleared
 * whatever the outcome.
 */
package com.dallelin.pay.ui.find.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.privilege.WeatherResponse;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.ui.find.contract.FindDataSource;
import com.dallelin.pay.ui.find.contract.FindPresenter;
import com.dallelin.pay.ui.find.contract.FindView;
import com.dallelin.pay.ui.member.LoginActivity;

public class FindPresenterImpl implements FindPresenter {

    /**
     * Used only to start LoginActivity, where it is cast to Activity, so passing any other Context
     * fails with a ClassCastException when a 900404 status arrives.
     */
    private Context context = null;

    private FindView view = null;

    private FindDataSource model = null;

    public FindPresenterImpl(Context context, FindView view) {
        this.context = context;
        this.view = view;
        // The model is always a new FindModelImpl; it cannot be supplied from outside.
        model = new FindModelImpl();
    }

    @Override
    public void initialized() {

    }

    @Override
    public void requestBannarListData(String latitude, String longitude) {
        model.requestBannarListData(latitude, longitude, new ResultCallback<ActivityList>() {

            @Override
            public void onSuccess(ActivityList data) {
                // Responses that match no branch are dropped without any view call, for example a
                // null body or status 200 with null data.
                if (data != null && data.getStatus() == 200 && data.getData() != null) {
                    view.showBannerListData(data.getData());
                } else if (data != null && data.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (data != null && data.getStatus() == 0) {
                    view.showToast(data.getMsg());
                }
            }

            // Banner failures are ignored, and the view is left unchanged.
            @Override
            public void onFailure(String error) {

            }

        });
    }

    @Override
    public void requestInformationListData(final boolean isRefresh, String longitude, String latitude, int page) {
        model.requestInformationListData(longitude, latitude, page, new ResultCallback<InformationResponse>() {

            @Override
            public void onSuccess(InformationResponse data) {
                if (data != null && data.getStatus() == 200 && data.getData() != null) {
                    view.showInformationListData(data.getData());
                } else if (data != null && data.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (data != null && data.getStatus() == 0) {
                    view.showToast(data.getMsg());
                }
                // Runs after every status branch, including unhandled ones, so the indicators
                // close even when nothing is shown.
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
            }

        });
    }

    @Override
    public void requestDynamicListData(final boolean isRefresh, String type, String longitude, String latitude, int page) {
        model.requestDynamicListData(type, longitude, latitude, page, new ResultCallback<DynamicListResponse>() {

            @Override
            public void onSuccess(DynamicListResponse data) {
                if (data != null && data.getStatus() == 200 && data.getData() != null) {
                    view.showDynamicListData(data.getData(), data.getCount());
                } else if (data != null && data.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (data != null && data.getStatus() == 0) {
                    view.showError(data.getMsg());
                    view.showToast(data.getMsg());
                } else if (data != null) {
                    view.showError(data.getMsg());
                }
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
                // The failure text reaches showError only after both indicators are cleared.
                view.showError(error);
            }

        });
    }

    @Override
    public void getCityWeatherData(String location) {
        model.getCityWeatherData(location, new ResultCallback<WeatherResponse>() {

            @Override
            public void onSuccess(WeatherResponse data) {
                // Calling equals on the literal means a null status simply gives false rather than
                // throwing an exception.
                if (data != null && "success".equals(data.getStatus())) {
                    view.showCityWeatherData(data);
                }
            }

            @Override
            public void onFailure(String error) {
            }

        });
    }

}
