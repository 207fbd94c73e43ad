/*
 * Shows how many cash coupons are left and submits a coupon gift to another user. initialized()
 * shows a loading message and asks for the account info, then passes its coupon limit to the view
 * as an int. submitGiverWelfareSucceedView sends the recipient id and amount and reports success
 * through showGiverWelfareSucceedView. Both flows send status 900404 to the login screen and hide
 * the loading indicator in every callback path.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.CouponDataSource;
import com.dallelin.pay.ui.model.impl.CouponDataSourceImpl;
import com.dallelin.pay.ui.presenter.GiverWelfarePresenter;
import com.dallelin.pay.ui.views.WelfareView;

/**
 * Presenter for giving cash-coupon welfare: shows how many coupons remain and submits a gift of
 * welfareValue to the user pointUserId.
 */
public class WelfareGivePresenter implements GiverWelfarePresenter {
    private Context context = null;
    private WelfareView view = null;
    private CouponDataSource model = null;

    public WelfareGivePresenter(Context context, WelfareView view) {
        this.context = context;
        this.view = view;

        model = new CouponDataSourceImpl();
    }

    @Override
    public void initialized() {
        view.showLoading("数据加载中...");
        model.getSurplusCashCouponNumber(new ResultCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo account) {
                if (null != account && account.getStatus() == 200 && account.getData() != null) {
                    // The coupon limit is cast to int before display, so the view always receives
                    // a whole number.
                    view.showSurplusCashCouponNumber((int) account.getData().getRedpacketLimit());
                } else if (account != null && account.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (account != null && account.getStatus() == 0) {
                    // Status 0 sets the error state and also shows the server message as a toast.
                    view.showError(account.getMsg());
                    view.showToast(account.getMsg());
                } else if (account != null) {
                    // Any other non-null status shows the server message as the error, but the
                    // toast uses the fixed network-unavailable text.
                    view.showError(account.getMsg());
                    view.showToast("网络连接不可用");
                }
                // A null account matches none of the branches above, so in that case this line is
                // the only effect.
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
                view.showToast(msg);
                view.hideLoading();
            }
        });
    }

    @Override
    public void submitGiverWelfareSucceedView(int pointUserId, String welfareValue) {
        view.showLoading("数据加载中...");
        // welfareValue is passed on as a string without being parsed or checked here, so any
        // validation happens in the data source or on the server.
        model.submitGiverWelfareData(pointUserId, welfareValue, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity jsonEntity) {
                if (null != jsonEntity && jsonEntity.getStatus() == 200) {
                    view.showGiverWelfareSucceedView();
                } else if (jsonEntity != null && jsonEntity.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (jsonEntity != null && jsonEntity.getStatus() == 0) {
                    view.showToast(jsonEntity.getMsg());
                } else {
                    // A null response and any status other than 200, 900404 or 0 both end up here
                    // with the fixed network-unavailable toast.
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }
}
