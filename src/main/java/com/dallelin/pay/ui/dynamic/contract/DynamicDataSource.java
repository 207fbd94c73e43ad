/*
 * Declares the data operations behind the dynamic screens. Each one takes its inputs plus a
 * ResultCallback typed to the entity it yields, so results arrive through the callback rather than
 * a return value. Payment and reward calls produce PayOrder or RedPayOrder, and the detail, reply
 * list and welfare calls produce their own entities. The plain actions, such as like, collect,
 * attention and replying, yield a JsonEntity.
 */
package com.dallelin.pay.ui.dynamic.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.network.entity.DynamicDetail;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.OpenWelfareBean;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

public interface DynamicDataSource {

    void requestMoneyPaymentData(int aid, int payChannel, int payType, ResultCallback<PayOrder> callback);

    void requestDynamicDetailData(int aid, int userId, ResultCallback<DynamicDetail> callback);

    void requestDynamicReplyListData(int aid, int start, int count, ResultCallback<ReplyList> callback);

    /**
     * Two overloads share this name: this one carries a userId and a replyToId, while the
     * three-argument form below takes only the aid and the comment.
     */
    void requestDynamicReplyMessageData(int aid, int userId, String comment, int replyToId, ResultCallback<JsonEntity> callback);

    void requestDynamicReplyMessageData(int aid, String comment, ResultCallback<JsonEntity> callback);

    void requestDynamicLikeData(int aid, int userId, ResultCallback<JsonEntity> callback);

    void requestDynamicLikeReplyData(int replyId, ResultCallback<JsonEntity> callback);

    void requestDynamicCollectData(int aid, int userId, ResultCallback<JsonEntity> callback);

    void requestDynamicAttentionData(int userId, ResultCallback<JsonEntity> callback);

    void requestDynamicRewardData(int aid, int reward, String rewardMoneyLevel, ResultCallback<RedPayOrder> callback);

    void requestDynamicRewardBestReplyData(int replyId, int replyUserId, String rewardMoney, ResultCallback<RedPayOrder> callback);

    void requestDynamicOpenWelfareFilterData(int aid, int userId, ResultCallback<OpenWelfareBean> callback);

    void requestDynamicOpenWelfareData(int aid, int userId, ResultCallback<MoneyOpenResult> callback);
}
