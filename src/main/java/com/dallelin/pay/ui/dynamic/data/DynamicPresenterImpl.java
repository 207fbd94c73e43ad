/*
 * Turns user actions on a dynamic's detail screen into calls on a DynamicDataSource and routes
 * each asynchronous reply back to a DynamicView. Each request method hands the repository an
 * anonymous ResultCallback. That callback reads the status of the returned entity and picks one
 * view method. Every method except the two loading requests follows one shape: show a loading
 * indicator, call the repository, then hide the indicator again in both the success and the
 * failure branch. Status 900404 in any successful reply opens LoginActivity through the stored
 * Context, and status 0 surfaces the server message as a toast. The presenter keeps no state
 * besides the context, the view and the repository.
 */
package com.dallelin.pay.ui.dynamic.data;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.network.entity.DynamicDetail;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.OpenWelfareBean;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.dynamic.contract.DynamicDataSource;
import com.dallelin.pay.ui.dynamic.contract.DynamicPresenter;
import com.dallelin.pay.ui.dynamic.contract.DynamicView;
import com.dallelin.pay.ui.member.LoginActivity;

/**
 * 动态presenter实现
 */
public class DynamicPresenterImpl implements DynamicPresenter {
    /**
     * Used only to start LoginActivity, where it is cast to Activity, so it has to be an Activity
     * whenever a reply can carry status 900404.
     */
    private Context context = null;
    /**
     * Target of every callback outcome; it is set once in the constructor and never replaced.
     */
    private DynamicView view = null;
    /**
     * Assigned once in the constructor; every network request in this presenter goes through it.
     */
    private DynamicDataSource model = null;

    public DynamicPresenterImpl(Context context, DynamicView view) {
        this.context = context;
        this.view = view;
        // The repository is created here rather than passed in, so each presenter instance owns
        // its own DynamicRepository.
        model = new DynamicRepository();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initialized() {

    }

    /**
     * 加载分享动态详情数据
     *
     * @param uuid
     * @param userId
     */
    @Override
    public void requestDynamicDetailData(int uuid, int userId) {
        // Unlike the action methods, this request shows no loading indicator; the view learns the
        // outcome only through the show or error calls below.
        model.requestDynamicDetailData(uuid, userId, new ResultCallback<DynamicDetail>() {
            @Override
            public void onSuccess(DynamicDetail result) {
                // Branches are tested in order, and each repeats the null test. Status 200 with
                // null data is not shown as detail data; it falls to the last branch, which shows
                // its message as an error. A null result matches no branch, so nothing reaches the
                // view.
                if (result != null && result.getStatus() == 200 && result.getData() != null)
                    view.showDynamicDetailData(result.getData());
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 500001)
                    view.showDynamicDeleteView();
                else if (result != null && result.getStatus() == 0) {
                    // Status 0 is the only case here that both shows the message as an error state
                    // and pops it as a toast.
                    view.showError(result.getMsg());
                    view.showToast(result.getMsg());
                } else if (result != null)
                    view.showError(result.getMsg());
            }

            @Override
            public void onFailure(String errorMsg) {
                // Transport failures show only the error state, never a toast.
                view.showError(errorMsg);
            }
        });
    }

    /**
     * 加载回复评论列表数据
     *
     * @param isMore
     * @param dynamicId
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void requestDynamicReplyListData(final boolean isMore, int dynamicId, int pageNum, int pageSize) {
        // pageNum and pageSize pass straight through to the repository. isMore is final so both
        // callback branches can read it when deciding whether to close the refresh.
        model.requestDynamicReplyListData(dynamicId, pageNum, pageSize, new ResultCallback<ReplyList>() {
            @Override
            public void onSuccess(ReplyList result) {
                // Common and hot comments are delivered separately. Either list may be null, and a
                // null list is then skipped without touching the view for that part.
                if (result != null && result.getStatus() == 200 && result.getData() != null) {
                    // The total from result.getCount() travels with the common list, not the hot
                    // list. For example, a page of 10 common comments with count 57 gives the view
                    // both the page and the overall total.
                    if (result.getData().getCommonComments() != null)
                        view.showListData(result.getData().getCommonComments(), result.getCount());
                    if (result.getData().getHotComments() != null)
                        view.showHeadListData(result.getData().getHotComments());
                } else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                // This runs after every success outcome, including statuses that no branch handles
                // and a null result, so the finishing calls happen whatever the status. With
                // isMore false, only loadingFinish is called.
                if (isMore)
                    view.refreshFinish();
                view.loadingFinish();
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failure closes the indicators the same way as success but shows no message at
                // all.
                if (isMore)
                    view.refreshFinish();
                view.loadingFinish();
            }
        });
    }

    /**
     * 关注操作
     *
     * @param uuid
     */
    @Override
    public void requestDynamicAttentionData(int uuid) {
        // The indicator opened here is closed in both callback branches; any new action method
        // should keep that pairing.
        view.showLoading("数据加载中...");
        model.requestDynamicAttentionData(uuid, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                // Any status other than 200, 900404 or 0, and also a null result, falls to a fixed
                // fallback toast text instead of a server message.
                if (result != null && result.getStatus() == 200)
                    view.showDynamicAttentionView();
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                // Placed after the whole branch chain, so the indicator also closes when the login
                // screen is started.
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // The repository's error string goes straight to a toast; unlike the detail
                // request, no error state is shown.
                view.showToast(errorMsg);
                view.hideLoading();
            }
        });
    }

    /**
     * 动态收藏操作
     *
     * @param dynamicId
     * @param mode
     */
    @Override
    public void requestDynamicCollectData(int dynamicId, int mode) {
        // Same flow as the attention request. mode is forwarded unchanged, and the success view
        // method takes no argument, so the presenter passes on no result data.
        view.showLoading("数据加载中...");
        model.requestDynamicCollectData(dynamicId, mode, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result != null && result.getStatus() == 200)
                    view.showDynamicCollectView();
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.hideLoading();
            }
        });
    }

    /**
     * 动态点赞操作
     *
     * @param dynamicId 动态编号
     * @param mode
     */
    @Override
    public void requestDynamicLikeData(int dynamicId, int mode) {
        // mode is passed through without being interpreted here, and showLikeView receives nothing
        // from the reply beyond the fact that its status was 200.
        view.showLoading("数据加载中...");
        model.requestDynamicLikeData(dynamicId, mode, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result != null && result.getStatus() == 200)
                    view.showLikeView();
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.hideLoading();
            }
        });
    }

    /**
     * 动态回复操作
     *
     * @param dynamicId
     */
    @Override
    public void requestDynamicReplyMessageData(int dynamicId, String message) {
        // Replies directly to the dynamic. The overload below adds a comment id and a position for
        // replies to a comment, and both end in showReplySucceedView.
        view.showLoading("数据加载中...");
        model.requestDynamicReplyMessageData(dynamicId, message, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result != null && result.getStatus() == 200)
                    view.showReplySucceedView();
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.hideLoading();
            }
        });
    }

    /**
     * 评论回复操作
     *
     * @param dynamicId
     * @param commentId
     * @param message
     */
    @Override
    public void requestDynamicReplyMessageData(int dynamicId, int commentId, String message, int position) {
        view.showLoading("数据加载中...");
        // position is forwarded to the repository and not kept in the callback, so the success
        // view gets no position from this presenter.
        model.requestDynamicReplyMessageData(dynamicId, commentId, message, position, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result != null && result.getStatus() == 200)
                    view.showReplySucceedView();
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.hideLoading();
            }
        });
    }

    /**
     * 赞操作
     *
     * @param commentId
     */
    @Override
    public void requestDynamicLikeReplyData(int commentId) {
        // Targets a single comment by commentId; only the reply's status and message are read.
        view.showLoading("数据加载中...");
        model.requestDynamicLikeReplyData(commentId, new ResultCallback<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity result) {
                if (result != null && result.getStatus() == 200)
                    view.showLikeReplySucceedView();
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.hideLoading();
            }
        });
    }

    /**
     * 动态拆福利操作
     *
     * @param dynamicId
     * @param type
     */
    @Override
    public void requestDynamicOpenWelfareData(int dynamicId, int type) {
        view.showLoading("数据加载中...");
        model.requestDynamicOpenWelfareData(dynamicId, type, new ResultCallback<MoneyOpenResult>() {
            @Override
            public void onSuccess(MoneyOpenResult result) {
                // On status 200 the whole MoneyOpenResult is handed to the view, which reads its
                // contents itself; the data field is not inspected here.
                if (result != null && result.getStatus() == 200)
                    view.showOpenWelfareSucceedView(result);
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.hideLoading();
                view.showToast(errorMsg);
            }
        });
    }

    /**
     * 动态拆福利操作过滤
     * @param uuid
     * @param packetId
     */
    @Override
    public void requestDynamicOpenWelfareFilterData(int uuid, int packetId) {
        view.showLoading("数据加载中...");
        model.requestDynamicOpenWelfareFilterData(uuid, packetId, new ResultCallback<OpenWelfareBean>() {
            @Override
            public void onSuccess(OpenWelfareBean result) {
                // A 200 reply here passes the whole OpenWelfareBean to a dialog view rather than
                // reporting a finished action.
                if (result != null && result.getStatus() == 200)
                    view.showOpenWelfareDialogView(result);
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.hideLoading();
                view.showToast(errorMsg);
            }
        });
    }

    /**
     * 支付操作
     *
     * @param type
     * @param picUuid
     * @param packetId
     */
    @Override
    public void requestMoneyPaymentData(final int type, int picUuid, int packetId) {
        view.showLoading("数据加载中...");
        // type is final because the success callback uses it to choose the payment screen.
        model.requestMoneyPaymentData(type, picUuid, packetId, new ResultCallback<PayOrder>() {
            @Override
            public void onSuccess(PayOrder result) {
                if (result != null && result.getStatus() == 200 && result.getData() != null) {
                    // type 1 leads to showAlipayView and type 2 to showWeChatView, both with the
                    // PayOrder. Any other value, for example 3, goes to showRewardSucceedView
                    // without the order. This branch runs only when status is 200 and data is
                    // non-null; status 200 with null data falls to the fallback toast.
                    if (type == 1)
                        view.showAlipayView(result);
                    else if (type == 2)
                        view.showWeChatView(result);
                    else
                        view.showRewardSucceedView();
                } else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.hideLoading();
            }
        });
    }

    /**
     * 悬赏最佳评论操作
     *
     * @param uuid
     * @param packetId
     * @param content
     * @param position
     */
    @Override
    public void requestDynamicRewardBestReplyData(int uuid, int packetId, final String content, final int position) {
        // content and position are final because the callback needs them: position goes to the
        // success view and content to the recharge dialog.
        view.showLoading("数据加载中...");
        model.requestDynamicRewardBestReplyData(uuid, packetId, content, new ResultCallback<RedPayOrder>() {
            @Override
            public void onSuccess(RedPayOrder result) {
                // Status 200 reports success for the comment at position. Status 201 with data
                // opens the recharge dialog with the original content and the RedPayOrder. Status
                // 201 with null data, like any other unhandled status, ends in the fallback toast.
                if (result != null && result.getStatus() == 200)
                    view.showRewardBestReplySucceedView(position);
                else if (result != null && result.getStatus() == 201
                        && result.getData() != null)
                    view.showRechargeDialogView(content, result);
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.hideLoading();
            }
        });
    }

    /**
     * 悬赏评论操作
     *
     * @param uuid
     * @param packetId
     * @param content
     */
    @Override
    public void requestDynamicRewardData(int uuid, int packetId, final String content) {
        view.showLoading("数据加载中...");
        // Status handling matches the best-reply request, except that success calls
        // showRewardSucceedView without a position. That is the same view method a payment type
        // other than 1 or 2 reaches.
        model.requestDynamicRewardData(uuid, packetId, content, new ResultCallback<RedPayOrder>() {
            @Override
            public void onSuccess(RedPayOrder result) {
                if (result != null && result.getStatus() == 200)
                    view.showRewardSucceedView();
                else if (result != null && result.getStatus() == 201
                        && result.getData() != null)
                    view.showRechargeDialogView(content, result);
                else if (result != null && result.getStatus() == 900404)
                    LoginActivity.start((Activity) context, true);
                else if (result != null && result.getStatus() == 0)
                    view.showToast(result.getMsg());
                else
                    view.showToast("网络连接不可用");
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.hideLoading();
            }
        });
    }
}
