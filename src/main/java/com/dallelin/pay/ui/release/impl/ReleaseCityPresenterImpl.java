/*
 * Presenter for the city-aware release screen: it calls a RegionRemoteApiImpl it creates itself
 * and turns each reply into RegionView calls. Every handler checks status in the same order: 200
 * delivers the result, 900404 opens LoginActivity, 0 shows the server's message, and other
 * statuses show a network-unavailable toast. A null reply gets the same toast for payment,
 * publishing and the city list. Payment and publishing show a loading message first and hide it
 * once the reply is handled; the city list and token requests show none. The login branch casts
 * context to Activity, so the constructor must receive one.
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
import com.dallelin.pay.ui.release.contract.RegionRemoteApi;
import com.dallelin.pay.ui.release.contract.RegionView;
import com.dallelin.pay.ui.release.contract.ReleaseCityPresenter;

public class ReleaseCityPresenterImpl implements ReleaseCityPresenter {
    /**
     * Held only for the login redirect, where it is cast to Activity.
     */
    private Context context = null;
    private RegionView view = null;
    private RegionRemoteApi dataSource = null;

    public ReleaseCityPresenterImpl(Context context, RegionView view) {
        this.context = context;
        this.view = view;
        // Not injected: every instance builds its own forwarding RegionRemoteApiImpl.
        dataSource = new RegionRemoteApiImpl();
    }

    @Override//支付    支付方式 :1-->支付宝 2-->微信
    public void requestMoneyPaymentData(final int payType, int sourceId, int id) {
        view.showLoading("动态发布中...");

        dataSource.requestMoneyPaymentData(payType, sourceId, id, new ResultCallback<PayOrder>() {
            @Override
            public void onSuccess(PayOrder model) {
                // All three checks must pass to show a payment view. A reply with status 200 but
                // null data matches none of the later branches and ends in the network toast.
                if (model != null && model.getStatus() == 200 && model.getData() != null) {
                    // payType is final so this callback can read it; a value other than 1 or 2
                    // skips both payment views and shows the published view directly.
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
                // Placed after the branches so the loading message comes down whichever one ran,
                // the login redirect included.
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the loading message is hidden first, then msg from the request layer
                // is shown as is.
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
                } else if (model == null) {
                    view.showToast("网络连接不可用");
                } else if (model.getStatus() == 201 && model.getData() != null) {
                    // Status 201 with data opens the recharge dialog with count times unit amount
                    // from the request; for example, num 5 and amount 2 give 10.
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
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void requestCityListData() {
        // A 200 reply goes whole to getRegionData; nothing is shown while this request runs.
        dataSource.requestCityListData(new ResultCallback<CityFilter>() {
            @Override
            public void onSuccess(CityFilter model) {
                if (model != null && model.getStatus() == 200) {
                    view.getRegionData(model);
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
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void initialized() {
        // Both token requests are started here back to back; each callback writes only its own
        // view setter, so neither result depends on the other.
        dataSource.getPictureTokenValue(new ResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                if (token.getStatus() == 200) {
                    // Only the token's data is passed to the view, not the reply.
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
