/*
 * Callbacks a detail screen implements so its presenter can hand back results: the item itself,
 * pages of replies and notices after liking, rewarding, replying, following, collecting, deleting
 * or choosing a best reply. It also receives a pay order for each of two payment paths. Loading
 * and toast handling come from LoadingToastView.
 */
package com.dallelin.pay.ui.information.contract;

import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

/**
 * 资讯详情 _ MVP _ View
 *
 */
public interface InformationDetailView extends LoadingToastView{
    void loadingFinish();

    void refreshFinish();

    void showInformationDetailData(InformationResponse.InformationItem data);

    void showHeadListData(List<ReplyList.ReplyDataBean> data);

    /**
     * Unlike showHeadListData, this call also passes a page count with the reply list.
     */
    void showListData(List<ReplyList.ReplyDataBean> data,long pageCount);

    void showLikeView();

    void showRechargeDialogView(String mes,RedPayOrder order);

    void showGetIntegral(String integral,String rate);

    void showRewardSucceedView();

    void showReplySucceedView();

    void showLikeReplySucceedView();

    void showAttentionView();

    void showCollectView();

    void showInformationDeleteView();

    void showRewardBestReplySucceedView(int pos);

    void showWeChatView(PayOrder order);

    void showAlipayView(PayOrder order);
}
