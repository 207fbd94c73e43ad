/*
 * Implements DynamicDataSource by forwarding each request to the static DynamicRequests methods,
 * apart from requestMoneyPaymentData, which goes to CommonApi. It holds no state. Each method
 * passes its arguments through unchanged, and its results arrive only through the given
 * ResultCallback, which is typed to the entity for that call. Callers therefore depend on the
 * DynamicDataSource interface rather than on the static request classes.
 */
package com.dallelin.pay.ui.dynamic.data;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.request.dynamic.DynamicRequests;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.network.entity.DynamicDetail;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.OpenWelfareBean;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.ui.dynamic.contract.DynamicDataSource;

public class DynamicRepository implements DynamicDataSource {

    /**
     * There are no fields to set up; every call is delegated.
     */
    public DynamicRepository(){
    }

    /**
     * @param dynamicId 动态ID
     * @param page      页码
     * @param callback  回调
     */
    @Override
    public void requestDynamicDetailData(int dynamicId, int page, ResultCallback<DynamicDetail> callback) {
        DynamicRequests.requestDynamicDetailData(dynamicId, page, callback);
    }

    /**
     * Takes both page and pageSize, whereas the detail request above takes only a page.
     */
    @Override
    public void requestDynamicReplyListData(int dynamicId, int page, int pageSize, ResultCallback<ReplyList> callback) {
        DynamicRequests.requestDynamicReplyListData(dynamicId, page, pageSize, callback);
    }

    @Override
    public void requestDynamicAttentionData(int userId, ResultCallback<JsonEntity> callback) {
        DynamicRequests.requestDynamicAttentionData(userId, callback);
    }

    /**
     * otype is forwarded as given; its meaning is left to DynamicRequests.
     */
    @Override
    public void requestDynamicCollectData(int dynamicId, int otype, ResultCallback<JsonEntity> callback) {
        DynamicRequests.requestDynamicCollectData(dynamicId, otype, callback);
    }

    @Override
    public void requestDynamicLikeData(int dynamicId, int dynamicUserId, ResultCallback<JsonEntity> callback) {
        DynamicRequests.requestDynamicLikeData(dynamicId, dynamicUserId, callback);
    }

    /**
     * Two overloads share this name. The one below also carries commentId and replyUserId, and
     * both return only a JsonEntity.
     */
    @Override
    public void requestDynamicReplyMessageData(int dynamicId, String content, ResultCallback<JsonEntity> callback) {
        DynamicRequests.requestDynamicReplyMessageData(dynamicId, content, callback);
    }

    @Override
    public void requestDynamicReplyMessageData(int dynamicId, int commentId, String content, int replyUserId, ResultCallback<JsonEntity> callback) {
        DynamicRequests.requestDynamicReplyMessageData(dynamicId, commentId, content, replyUserId, callback);
    }

    @Override
    public void requestDynamicLikeReplyData(int replyId, ResultCallback<JsonEntity> callback) {
        DynamicRequests.requestDynamicLikeReplyData(replyId, callback);
    }

    /**
     * payPassword and outTradeId are forwarded unchanged, and the result comes back as a
     * RedPayOrder.
     */
    @Override
    public void requestDynamicRewardBestReplyData(int dynamicId, int outTradeId, String payPassword, ResultCallback<RedPayOrder> callback) {
        DynamicRequests.requestDynamicRewardBestReplyData(dynamicId, outTradeId, payPassword, callback);
    }

    @Override
    public void requestDynamicOpenWelfareData(int dynamicId, int outTradeId, ResultCallback<MoneyOpenResult> callback) {
        DynamicRequests.requestDynamicOpenWelfareData(dynamicId, outTradeId, callback);
    }

    /**
     * Same arguments as requestDynamicOpenWelfareData, but the result is an OpenWelfareBean
     * instead of a MoneyOpenResult.
     */
    @Override
    public void requestDynamicOpenWelfareFilterData(int dynamicId, int outTradeId, ResultCallback<OpenWelfareBean> callback) {
        DynamicRequests.requestDynamicOpenWelfareFilterData(dynamicId, outTradeId, callback);
    }

    /**
     * The only method not routed through DynamicRequests; payment orders come from the shared
     * CommonApi.
     */
    @Override
    public void requestMoneyPaymentData(int tradeType, int orderId, int orderType, ResultCallback<PayOrder> callback) {
        CommonApi.requestMoneyPaymentData(tradeType, orderId, orderType, callback);
    }

    /**
     * Same RedPayOrder result as the best-reply reward, but keyed by tradeType instead of an
     * outTradeId.
     */
    @Override
    public void requestDynamicRewardData(int dynamicId, int tradeType, String payPassword, ResultCallback<RedPayOrder> callback) {
        DynamicRequests.requestDynamicRewardData(dynamicId, tradeType, payPassword, callback);
    }
}
