package com.dallelin.pay.ui.information.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.InformationDetailResponse;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * 资讯详情 _ MVP _ Model
 *
 */
public interface InformationModel {
    /**
     * 获取资讯详情
     * @param id
     * @param callback
     */
    void getInformationDetailData(int id, ResultCallback<InformationDetailResponse> callback);

    /**
     * 获取积分
     * @param id
     * @param callback
     */
    void getIntegralData(int id,ResultCallback<MoneyOpenResult> callback);

    /**
     * 点赞
     * @param id
     * @param callback
     */
    void submitInformationLikeData(int id,ResultCallback<JsonEntity> callback);

    /**
     * 打赏
     * @param userId
     * @param infoId
     * @param amount
     * @param callback
     */
    void submitRewardData(int userId,int infoId,String amount,ResultCallback<RedPayOrder> callback);

    /**
     * 回复楼主
     * @param id
     * @param message
     * @param callback
     */
    void submitInformationReplyMessageData(int id, String message, ResultCallback<JsonEntity> callback);

    /**
     * 提交评论点赞数据
     * @param id
     * @param callback
     */
    void submitLikeReplyData(int id, ResultCallback<JsonEntity> callback);

    /**
     * 提交关注数据
     * @param id
     * @param callback
     */
    void submitInformationAttentionData(int id, ResultCallback<JsonEntity> callback);

    /**
     * 提交收藏数据
     * @param id
     * @param type
     * @param callback
     */
    void submitInformationCollectData(int id,int type, ResultCallback<JsonEntity> callback);

    /**
     * 回复别人
     * @param infoid
     * @param replyid
     * @param message
     * @param type
     * @param callback
     */
    void submitInformationReplyMessageData(int infoid,int replyid, String message, int type, ResultCallback<JsonEntity> callback);
    /**
     * 提交最佳答案数据
     * @param infoId
     * @param commentId
     * @param amount
     * @param callback
     */
    void submitRewardBestReplyData(int infoId, int commentId, String amount, ResultCallback<RedPayOrder> callback);

    /**
     * 获取评论列表数据
     * @param id
     * @param page
     * @param callback
     */
    void getReplyListData(int id, int page, ResultCallback<ReplyList> callback);

    /**
     * 积分兑换RMB
     * @param id
     * @param payType
     * @param amount
     * @param callback
     */
    void requestMoneyPaymentData(int id, int payType,int amount, ResultCallback<PayOrder> callback);
}
