/*
 * Presenter for the alternate region release screen: it wires a RegionViewAlt to a
 * RegionRemoteApiV2Impl it creates, and turns payment, publish, city list and token replies into
 * view calls. For payment, publishing and the city list, each status branch checks for a reply
 * itself, so a null reply matches none of them and falls through to the network-unavailable toast.
 * Status order is 200, then 201 for publishing, then 900404 to LoginActivity, then 0 to the server
 * message. Payment and publishing show a loading message until the reply is handled.
 */
package com.dallelin.pay.ui.release.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.Token;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.release.contract.RegionRemoteApiV2;
import com.dallelin.pay.ui.release.contract.RegionViewAlt;
import com.dallelin.pay.ui.release.contract.ReleaseCityPresenterAlt;

public class ReleasePresenterImpl implements ReleaseCityPresenterAlt {
    /**
     * Cast to Activity when a reply asks for login, so an Activity must be passed in.
     */
    private Context context = null;
    private RegionViewAlt view = null;
    private RegionRemoteApiV2 dataSource = null;

    public ReleasePresenterImpl(Context context, RegionViewAlt view) {
        this.context = context;
        this.view = view;
        // Always the V2 forwarding layer; no other data source can be supplied.
        dataSource = new RegionRemoteApiV2Impl();
    }

    @Override//支付    支付方式 :1-->支付宝 2-->微信
    public void requestMoneyPaymentData(final int payType, int sourceId, int id) {
        view.showLoading("动态发布中...");

        dataSource.requestMoneyPaymentData(payType, sourceId, id, new ResultCallback<PayOrder>() {
            @Override
            public void onSuccess(PayOrder model) {
                // Needs a reply, status 200 and data. A 200 reply with null data also fails the
                // 900404 and 0 tests and shows the network toast.
                if (model != null && model.getStatus() == 200 && model.getData() != null) {
                    // 1 and 2 open their payment views; any other payType shows the published view
                    // instead.
                    if (payType == 1)
                        view.showAlipayView(model);
                    else if (payType == 2)
                        view.showWeChatView(model);
                    else
                        view.showReleaseDynamicSucceedView();
                } else if (model != null && model.getStatus() == 900404) {
                    //没有登录
                    LoginActivity.start((Activity) context, true);
                } else if (model != null && model.getStatus() == 0) {
                    view.showToast(model.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                // Hides the loading message after whichever branch ran.
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the order is reversed: hide loading, then show msg.
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void requestReleaseDynamicData(final ReleaseInfo info) {
        view.showLoading("动态发布中...");
        dataSource.requestReleaseDynamicData(info, new ResultCallback<RedPayOrder>() {
            @Override
            public void onSuccess(RedPayOrder model) {
                if (model != null && model.getStatus() == 200) {
                    view.showReleaseDynamicSucceedView();
                } else if (model != null && model.getStatus() == 201 && model.getData() != null) {
                    // The recharge amount is num times amount from the info sent; for example, num
                    // 5 and amount 2 give 10. This is reached only for a 201 reply carrying data.
                    double payNumber = info.getNum() * info.getAmount();
                    view.showRechargeDialogView(payNumber, model);
                } else if (model != null && model.getStatus() == 900404) {
                    //没有登录
                    LoginActivity.start((Activity) context, true);
                } else if (model != null && model.getStatus() == 0) {
                    view.showToast(model.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                // As in payment, this runs after any branch, so loading is removed whatever the
                // status.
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
    public void requestCityListData() {
        // No loading message here; a null or unexpected reply gets the network toast, and a 0
        // reply gets the server message.
        dataSource.requestCityListData(new ResultCallback<CityFilter>() {
            @Override
            public void onSuccess(CityFilter model) {
                if (model != null && model.getStatus() == 200) {
                    // The whole CityFilter reply goes to the view.
                    view.getRegionData(model);
                } else if (model != null && model.getStatus() == 900404) {
                    //没有登录
                    LoginActivity.start((Activity) context, true);
                } else if (model != null && model.getStatus() == 0) {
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

    @Override
    public void initialized() {
        // Picture and video token requests start back to back, and each callback feeds only its
        // own view setter.
        dataSource.getPictureTokenValue(new ResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                if (token.getStatus() == 200) {
                    // Only the token data reaches the view.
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
                // Same status handling as the picture token, feeding getVideoTokenValue instead.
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
