/*
 * Declares the callback-free requests a dynamic screen can make. Compared with DynamicDataSource,
 * several take different inputs: the reply list takes page and size with an isReplyMessage flag,
 * replies take a position, best-reply rewards take an extra aid, and welfare calls take gold or
 * welfareId instead of a user id.
 */
package com.dallelin.pay.ui.dynamic.contract;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

public interface DynamicPresenter extends BasePresenter {

    void requestDynamicDetailData(int aid, int userId);

    void requestDynamicReplyListData(boolean isReplyMessage, int aid, int page, int size);

    void requestDynamicReplyMessageData(int aid, int commentId, String comment, int position);

    void requestDynamicReplyMessageData(int aid, String comment);

    void requestDynamicLikeData(int aid, int userId);

    void requestDynamicLikeReplyData(int replyId);

    void requestDynamicCollectData(int aid, int userId);

    void requestDynamicAttentionData(int userId);

    void requestDynamicRewardData(int aid, int reward, String rewardMoneyLevel);

    void requestDynamicRewardBestReplyData(int replyId, int replyUserId, String rewardMoney, int aid);

    void requestDynamicOpenWelfareFilterData(int aid, int gold);

    void requestDynamicOpenWelfareData(int aid, int welfareId);

    void requestMoneyPaymentData(int aid, int payChannel, int payType);
}
