/*
 * Declares what a dynamic screen must display. It extends LoadingToastView with hooks for ending
 * refresh and loading, a success notice for each action, WeChat or Alipay payment with a PayOrder,
 * welfare dialogs, reply lists and the dynamic detail.
 */
package com.dallelin.pay.ui.dynamic.contract;

import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.OpenWelfareBean;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface DynamicView extends LoadingToastView {

    void refreshFinish();

    void loadingFinish();

    void showRewardSucceedView();

    void showReplySucceedView();

    void showLikeReplySucceedView();

    void showRewardBestReplySucceedView(int replyUserId);

    void showLikeView();

    void showDynamicCollectView();

    void showDynamicAttentionView();

    void showDynamicDeleteView();

    void showWeChatView(PayOrder order);

    void showAlipayView(PayOrder order);

    void showOpenWelfareDialogView(OpenWelfareBean data);

    void showOpenWelfareSucceedView(MoneyOpenResult data);

    void showHeadListData(List<ReplyList.ReplyDataBean> data);

    /**
     * Unlike showHeadListData, this also receives a total count as a long alongside the replies.
     */
    void showListData(List<ReplyList.ReplyDataBean> data, long count);

    void showDynamicDetailData(DynamicListResponse.Dynamic dynamic);

    /**
     * Receives the amount as a string together with the RedPayOrder to recharge against.
     */
    void showRechargeDialogView(String money, RedPayOrder payOrder);
}
