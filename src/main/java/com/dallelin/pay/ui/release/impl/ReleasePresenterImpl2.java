/*
 * Passes the release screen's requests to a ReleaseRepository that it creates itself, then maps
 * each reply's status onto RegionViewV2 calls. Every callback follows one ladder: status 200 hands
 * the view its data, 900404 opens LoginActivity, 0 shows the server's message, and any other
 * status shows a fixed network toast, as does a null reply where null is checked. onFailure shows
 * the error string. Payment also needs non-null data, and publishing adds a 201 case. Payment and
 * publishing are wrapped in showLoading and hideLoading; the city list and the two token requests
 * started by initialized() show no indicator.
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
import com.dallelin.pay.ui.release.contract.ReleaseCityPresenterV2;
import com.dallelin.pay.ui.release.contract.ReleaseRemoteDataSource;
import com.dallelin.pay.ui.release.contract.RegionViewV2;

public class ReleasePresenterImpl2 implements ReleaseCityPresenterV2{

    /**
     * Used only to launch LoginActivity and cast to Activity there, so it must be an Activity or
     * the cast throws ClassCastException.
     */
    private Context context = null;
    /**
     * Receives every result, toast and loading call made from the callbacks below.
     */
    private RegionViewV2 view = null;
    private ReleaseRemoteDataSource remoteDataSource = null;

    /**
     * The repository is built here rather than passed in, so each presenter instance has its own
     * ReleaseRepository.
     */
    public ReleasePresenterImpl2(Context context, RegionViewV2 view) {
        this.context = context;
        this.view = view;
        this.remoteDataSource = new ReleaseRepository();
    }

    /**
     * 获取支付方式
     *
     * @param payType 付款方式 1:支付宝 2:微信 3:付款余额
     * @param payTag  付款标签
     * @param payTotal  金额
     */
    @Override
    public void requestMoneyPaymentData(final int payType, int payTag, int payTotal) {
        // The indicator stays up until one of the callbacks below calls hideLoading.
        view.showLoading("动态发布中...");
        // payType is final so the anonymous callback can read it when choosing the payment view.
        remoteDataSource.requestMoneyPaymentData(payType, payTag, payTotal, new ResultCallback<PayOrder>() {
            @Override
            public void onSuccess(PayOrder order) {
                // Success needs all three: a reply, status 200 and non-null data. A 200 with null
                // data skips the later checks and ends in the final else, which shows the network
                // toast.
                if(order !=null && order.getStatus() == 200 && order.getData() != null) {
                    // payType 1 shows the Alipay view and 2 the WeChat view, both with the whole
                    // order; any other value, such as 3, goes straight to the success view.
                    if(payType == 1) {
                        view.showAlipayView(order);
                    } else if(payType == 2) {
                        view.showWeChatView(order);
                    } else {
                        view.showReleaseDynamicSucceedView();
                    }
                } else if(order == null) {
                    view.showToast("网络连接不可用");
                } else if(order.getStatus() == 900404) {
                    // The cast needs context to be an Activity; hideLoading still runs after this
                    // branch.
                    LoginActivity.start((Activity)context, true);
                } else if(order.getStatus() == 0) {
                    view.showToast(order.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                // Runs after every onSuccess branch, so the indicator is cleared whatever outcome
                // was shown.
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                // On failure the indicator is hidden first, then the raw error string from the
                // callback is shown.
                view.hideLoading();
                view.showToast(error);
            }
        });
    }

    /**
     * 发布动态
     *
     * @param info  发布信息
     */
    @Override
    public void requestReleaseDynamicData(final ReleaseInfo info) {
        // Same loading text as the payment request; it is cleared at the end of either callback.
        view.showLoading("动态发布中...");
        remoteDataSource.requestReleaseDynamicData(info, new ResultCallback<RedPayOrder>() {
            @Override
            public void onSuccess(RedPayOrder order) {
                // A null order falls through to the next branch and shows the network message.
                if(order != null && order.getStatus() == 200) {
                    view.showReleaseDynamicSucceedView();
                } else if(order == null) {
                    view.showToast("网络连接不可用");
                } else if(order.getStatus() == 201 && order.getData() != null) {
                    // Reached only for status 201 with non-null data. The price is num times
                    // amount from the original request, so num 3 and amount 5 give 15.0. A 201
                    // with null data ends in the final else and shows the network toast.
                    double price = info.getNum() * info.getAmount();
                    view.showRechargeDialogView(price, order);
                } else if(order.getStatus() == 900404) {
                    LoginActivity.start((Activity)context, true);
                } else if(order.getStatus() == 0) {
                    view.showToast(order.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                // As with payment, every onSuccess outcome, the login redirect included, ends with
                // the indicator hidden.
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showToast(error);
            }
        });
    }

    /**
     * 获取城市列表
     */
    @Override
    public void requestCityListData() {
        // Unlike payment and publishing, this request shows no loading indicator and neither
        // callback calls hideLoading.
        remoteDataSource.requestCityListData(new ResultCallback<CityFilter>() {
            @Override
            public void onSuccess(CityFilter data) {
                // Only status 200 passes data on, and the view receives the whole CityFilter
                // rather than an extracted list.
                if(data !=null && data.getStatus() == 200) {
                    view.getRegionData(data);
                } else if(data == null) {
                    view.showToast("网络连接不可用");
                } else if(data.getStatus() == 900404) {
                    LoginActivity.start((Activity)context, true);
                } else if(data.getStatus() == 0) {
                    view.showToast(data.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
            }
        });
    }

    /**
     * Starts the picture and video token requests one after the other without waiting for the
     * first reply; each callback updates the view on its own.
     */
    @Override
    public void initialized() {
        //获取图片资源Token
        remoteDataSource.getPictureTokenValue(new ResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                // On 200 only the token's data string reaches the view, not the Token object; the
                // other statuses follow the same ladder as the other requests.
                if(token.getStatus() == 200) {
                    view.getPictureTokenValue(token.getData());
                } else if(token.getStatus() == 900404) {
                    LoginActivity.start((Activity)context, true);
                } else if(token.getStatus() == 0) {
                    view.showToast(token.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
            }
        });

        //获取视频资源Token
        remoteDataSource.getVideoTokenValue(new ResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                // Same handling as the picture token, except status 200 feeds getVideoTokenValue.
                if(token.getStatus() == 200) {
                    view.getVideoTokenValue(token.getData());
                } else if(token.getStatus() == 900404) {
                    LoginActivity.start((Activity)context, true);
                } else if(token.getStatus() == 0) {
                    view.showToast(token.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
            }
        });
    }

}
