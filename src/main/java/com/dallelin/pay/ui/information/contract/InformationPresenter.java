package com.dallelin.pay.ui.information.contract;

import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * 资讯详情 _ MVP _ Presenter
 *
 */
public interface InformationPresenter extends BasePresenter {
    /**
     * 获取资讯详情
     * @param id
     */
    void getInformationDetailData(int id);

    /**
     * 获取积分接口
     * @param id
     */
    void getIntegralData(int id);
    /**
     * 提交点赞数据
     * @param id
     */
    void submitInformationLikeData(int id);

    /**
     * 提交打赏数据
     * @param userId
     * @param infoId
     * @param amount
     */
    void submitRewardData(int userId,int infoId,String amount);

    /**
     * 提交回复楼主数据
     * @param id
     * @param message
     */
    void submitInformationReplyMessageData(int id, String message);

    /**
     * 提交收藏数据
     * @param id
     * @param token
     */
    void submitInformationCollectData(int id, int token);

    /**
     * 提交关注数据
     * @param id
     */
    void submitInformationAttentionData(int id);

    /**
     * 提交评论点赞数据
     * @param id
     */
    void submitLikeReplyData(int id);

    /**
     * 提交回复其他人数据接口
     * @param infoid
     * @param replyid
     * @param message
     * @param type
     */
    void submitInformationReplyMessageData(int infoid, int replyid,String message, int type);


    /**
     * 提交最佳答案数据
     * @param infoId
     * @param commentId
     * @param amount
     * @param position
     */
    void submitRewardBestReplyData(int infoId,int commentId, String amount,int position);

    /**
     * 获取评论列表数据
     * @param refresh
     * @param id
     * @param page
     */
    void getReplyListData(boolean refresh, int id, int page);

    /**
     * 兑换RMB接口
     * @param id
     * @param payType
     * @param amount
     */
    void requestMoneyPaymentData(int id,int payType,int amount);
}
