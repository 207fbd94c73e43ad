/*
 * Drives the information detail screen: each public method sends one request through
 * InformationRemoteDataSource and maps the returned status to calls on InformationDetailView. The
 * callbacks share rules: 200, in some methods only with non-null data, means success. 900404 opens
 * LoginActivity with the context, which therefore must be an Activity. 0 shows the server message
 * as a toast. The action methods show a loading dialog before the request and hide it in both
 * onSuccess and onFailure, so any new branch must still reach hideLoading. The detail load uses no
 * loading dialog, and the reply list ends its own refresh and loading indicators instead.
 */
package com.dallelin.pay.ui.information.presenter;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.InformationDetailResponse;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.information.contract.InformationDetailView;
import com.dallelin.pay.ui.information.contract.InformationModel;
import com.dallelin.pay.ui.member.LoginActivity;

/**
 * 资讯详情表述层实现类
 * 状态码: 200 成功, 900404 需重新登录, 0 失败并带提示信息
 */
public class InformationPresenter implements com.dallelin.pay.ui.information.contract.InformationPresenter {

    /**
     * Used only as the Activity handed to LoginActivity.start when a reply carries 900404.
     */
    private Context context = null;
    private InformationDetailView view = null;
    private InformationModel model = null;

    public InformationPresenter(Context context, InformationDetailView view) {
        this.context = context;
        this.view = view;
        // Created here, not injected; every request in this presenter goes through this one model
        // instance.
        model = new InformationRemoteDataSource();
    }

    @Override
    public void initialized() {

    }

    @Override
    public void getIntegralData(int articleId) {
        // Shown before the request starts, and closed by the last call in both callbacks.
        view.showLoading("数据加载中...");
        model.getIntegralData(articleId, new ResultCallback<MoneyOpenResult>() {
            @Override
            public void onSuccess(MoneyOpenResult result) {
                // Data must be non-null before point and total are read. A 200 reply with null
                // data skips this branch and ends in the generic network toast.
                if (result != null && result.getStatus() == 200 && result.getData() != null) {
                    // Both values are turned into text with String.valueOf, whatever their numeric
                    // type; for example point 5 and total 120 reach the view as "5" and "120".
                    view.showGetIntegral(String.valueOf(result.getData().getPoint()), String.valueOf((result.getData().getTotal())));
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                } else {
                    // Reached by a null result or by any status not matched above, and shows fixed
                    // text instead of a server message.
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showToast(error);
            }
        });
    }

    @Override
    public void getInformationDetailData(int articleId) {
        model.getInformationDetailData(articleId, new ResultCallback<InformationDetailResponse>() {
            @Override
            public void onSuccess(InformationDetailResponse result) {
                if (result != null && result.getStatus() == 200 && result.getData() != null) {
                    view.showInformationDetailData(result.getData());
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 500001) {
                    view.showInformationDeleteView();
                } else if (result != null && result.getStatus() == 0) {
                    view.showError(result.getMsg());
                    view.showToast(result.getMsg());
                } else if (result != null) {
                    view.showError(result.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                view.showError(error);
            }
        });
    }

    @Override
    public void getReplyListData(final boolean isRefresh, int lastReplyId, int replyCount) {
        model.getReplyListData(lastReplyId, replyCount, new ResultCallback<ReplyList>() {
            @Override
            public void onSuccess(ReplyList result) {
                if (result != null && result.getStatus() == 200 && result.getData() != null) {
                    // The common and hot comment lists are checked separately, so a reply may fill
                    // one and leave the other untouched; the count is sent only with the common
                    // list.
                    if (result.getData().getCommonComments() != null) {
                        view.showListData(result.getData().getCommonComments(), result.getCount());
                    }
                    if (result.getData().getHotComments() != null) {
                        view.showHeadListData(result.getData().getHotComments());
                    }
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                }
                // Runs after every branch, including 900404 and a null result, so the list
                // indicators never stay active after a reply.
                if (isRefresh) {
                    view.refreshFinish();
                }
                view.loadingFinish();
            }

            @Override
            public void onFailure(String error) {
                // Failure only ends the indicators; no error or toast is shown for the reply list.
                if (isRefresh) {
                    view.refreshFinish();
                }
                view.loadingFinish();
            }
        });
    }

    @Override
    public void submitInformationAttentionData(int articleId) {
        view.showLoading("数据加载中...");
        model.submitInformationAttentionData(articleId, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                // This JsonEntity reply is checked only for status, not data, and the same pattern
                // holds for each JsonEntity submit below.
                if (result != null && result.getStatus() == 200) {
                    view.showAttentionView();
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
                view.hideLoading();
            }
        });
    }

    @Override
    public void submitInformationCollectData(int articleId, int collectState) {
        view.showLoading("数据加载中...");
        model.submitInformationCollectData(articleId, collectState, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result != null && result.getStatus() == 200) {
                    view.showCollectView();
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
                view.hideLoading();
            }
        });
    }

    @Override
    public void submitInformationLikeData(int articleId) {
        view.showLoading("数据加载中...");
        model.submitInformationLikeData(articleId, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result != null && result.getStatus() == 200) {
                    view.showLikeView();
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
                view.hideLoading();
            }
        });
    }

    @Override
    public void submitInformationReplyMessageData(int articleId, String content) {
        view.showLoading("数据加载中...");
        model.submitInformationReplyMessageData(articleId, content, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result != null && result.getStatus() == 200) {
                    view.showReplySucceedView();
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
                view.hideLoading();
            }
        });
    }

    @Override
    public void submitInformationReplyMessageData(int replyId, int articleId, String content, int replyType) {
        view.showLoading("数据加载中...");
        model.submitInformationReplyMessageData(replyId, articleId, content, replyType, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result != null && result.getStatus() == 200) {
                    view.showReplySucceedView();
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
                view.hideLoading();
            }
        });
    }

    @Override
    public void submitLikeReplyData(int replyId) {
        view.showLoading("数据加载中...");
        model.submitLikeReplyData(replyId, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result != null && result.getStatus() == 200) {
                    view.showLikeReplySucceedView();
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
                view.hideLoading();
            }
        });
    }

    @Override
    public void submitRewardData(int userId, int infoId, final String amount) {
        view.showLoading("数据加载中...");
        model.submitRewardData(userId, infoId, amount, new ResultCallback<RedPayOrder>() {
            @Override
            public void onSuccess(RedPayOrder result) {
                // 200 is tested first. 201 opens the recharge dialog only when data is present; a
                // 201 with null data ends in the generic network toast.
                if (result != null && result.getStatus() == 200) {
                    view.showRewardSucceedView();
                } else if (result != null && result.getStatus() == 201 && result.getData() != null) {
                    view.showRechargeDialogView(amount, result);
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
                view.hideLoading();
            }
        });
    }

    @Override
    public void requestMoneyPaymentData(final int payType, int rewardMethod, final int amount) {
        view.showLoading("数据加载中...");
        model.requestMoneyPaymentData(payType, rewardMethod, amount, new ResultCallback<PayOrder>() {
            @Override
            public void onSuccess(PayOrder result) {
                // All three payment views need a 200 reply with non-null data; otherwise the
                // status branches below apply.
                if (result != null && result.getStatus() == 200 && result.getData() != null) {
                    if (payType == 1) {
                        view.showAlipayView(result);
                    } else if (payType == 2) {
                        view.showWeChatView(result);
                    } else {
                        view.showRewardSucceedView();
                    }
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showToast(error);
            }
        });
    }

    @Override
    public void submitRewardBestReplyData(int infoId, int commentId, final String amount, final int position) {
        view.showLoading("数据加载中...");
        model.submitRewardBestReplyData(infoId, commentId, amount, new ResultCallback<RedPayOrder>() {
            @Override
            public void onSuccess(RedPayOrder result) {
                if (result != null && result.getStatus() == 200) {
                    view.showRewardBestReplySucceedView(position);
                } else if (result != null && result.getStatus() == 201 && result.getData() != null) {
                    view.showRechargeDialogView(amount, result);
                } else if (result != null && result.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (result != null && result.getStatus() == 0) {
                    view.showToast(result.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
                view.hideLoading();
            }
        });
    }
}
