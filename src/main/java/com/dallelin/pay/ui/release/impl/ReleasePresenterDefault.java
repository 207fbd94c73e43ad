/*
 * Presenter for the release screen without a city list: it builds a ReleaseRemoteApiImpl, sends
 * payment, publish and token requests through it, and maps each reply onto ReleaseView. Every
 * handler checks replies in the same order: status 200 first, then 900404 to LoginActivity, then 0
 * to the server message. Anything else falls to a network-unavailable toast. Payment and
 * publishing wrap the request in showLoading and hideLoading; tokens run without a loading
 * message.
 */
package com.dallelin.pay.ui.release.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.Token;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.release.contract.ReleaseRemoteApi;
import com.dallelin.pay.ui.release.contract.ReleaseView;
import com.dallelin.pay.ui.release.contract.ReleasePresenter;

public class ReleasePresenterDefault implements ReleasePresenter {
    /**
     * Must be an Activity, because the login branch casts it before starting LoginActivity.
     */
    private Context context = null;
    private ReleaseView view = null;
    private ReleaseRemoteApi dataSource = null;

    public ReleasePresenterDefault(Context context, ReleaseView view) {
        this.context = context;
        this.view = view;
        // The concrete data source is created here, so this presenter can't be given another one.
        dataSource = new ReleaseRemoteApiImpl();
    }

    @Override//支付    支付方式 :1-->支付宝 2-->微信
    public void requestMoneyPaymentData(final int payType, int sourceId, int id) {
        view.showLoading("动态发布中...");

        dataSource.requestMoneyPaymentData(payType, sourceId, id, new ResultCallback<PayOrder>() {
            @Override
            public void onSuccess(PayOrder model) {
                // A payment view needs a reply, status 200 and data. With data missing, a 200
                // reply skips every later test and gets the network toast.
                if (model != null && model.getStatus() == 200 && model.getData() != null) {
                    // Any payType besides 1 and 2 that reaches here goes straight to the published
                    // view.
                    if (payType == 1)
                        view.showAlipayView(model);
                    else if (payType == 2)
                        view.showWeChatView(model);
                    else
                        view.showReleaseDynamicSucceedView();
                } else if (model == null) {
                    view.showToast("网络连接不可用");
                } else if (model.getStatus() == 900404) {
                    //没有登录
                    LoginActivity.start((Activity) context, true);
                } else if (model.getStatus() == 0) {
                    view.showToast(model.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                // Runs after every branch, so the loading message from the start is removed even
                // when the user is sent to log in.
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void requestReleaseDynamicData(final ReleaseInfo info) {
        view.showLoading("动态发布中...");
        // The submitted info stays reachable in the callback because the parameter is final; it is
        // read only in the 201 branch.
        dataSource.requestReleaseDynamicData(info, new ResultCallback<RedPayOrder>() {
            @Override
            public void onSuccess(RedPayOrder model) {
                if (model != null && model.getStatus() == 200) {
                    view.showReleaseDynamicSucceedView();
                } else if (model == null) {
                    view.showToast("网络连接不可用");
                } else if (model.getStatus() == 201 && model.getData() != null) {
                    // For a 201 reply with data, the dialog gets num times amount from the
                    // submitted info; num 3 and amount 4 give 12.
                    double payNumber = info.getNum() * info.getAmount();
                    view.showRechargeDialogView(payNumber, model);
                } else if (model.getStatus() == 900404) {
                    //没有登录
                    LoginActivity.start((Activity) context, true);
                } else if (model.getStatus() == 0) {
                    view.showToast(model.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                // Loading is hidden before the failure text is shown.
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void initialized() {
        // The video token request below is issued right after this one without waiting for its
        // reply.
        dataSource.getPictureTokenValue(new ResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                if (token.getStatus() == 200) {
                    // Passes only the token's data to the view.
                    view.getPictureTokenValue(token.getData());
                } else if (token.getStatus() == 900404) {
                    //没有登录
                    LoginActivity.start((Activity) context, true);
                } else if (token.getStatus() == 0) {
                    view.showToast(token.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
        dataSource.getVideoTokenValue(new ResultCallback<Token>() {
            @Override
            public void onSuccess(Token model) {
                if (model.getStatus() == 200) {
                    view.getVideoTokenValue(model.getData());
                } else if (model.getStatus() == 900404) {
                    //没有登录
                    LoginActivity.start((Activity) context, true);
                } else if (model.getStatus() == 0) {
                    view.showToast(model.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }
}
