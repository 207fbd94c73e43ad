/*
 * Implements the information model by forwarding each call unchanged to a static network API
 * method, so the caller's ResultCallback gets the result. Every method except
 * requestMoneyPaymentData goes to InformationApi; that one goes to CommonApi. The class holds no
 * state, so calls can come in any order, and each method's result type is fixed by its callback's
 * type parameter.
 */
package com.dallelin.pay.ui.information.presenter;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.InformationDetailResponse;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.info.api.InformationApi;
import com.dallelin.pay.ui.information.contract.InformationModel;

public class InformationRemoteDataSource implements InformationModel {

    @Override
    public void getIntegralData(int id, ResultCallback<MoneyOpenResult> callback) {
        // The integral request is served by the open-welfare submit call, and its result arrives
        // as a MoneyOpenResult.
        InformationApi.submitOpenWelfareData(id, callback);
    }

    @Override
    public void getInformationDetailData(int id, ResultCallback<InformationDetailResponse> callback) {
        InformationApi.requestInformationDetailData(id, callback);
    }

    @Override
    public void getReplyListData(int id, int page, ResultCallback<ReplyList> callback) {
        InformationApi.requestReplyListData(id, page, callback);
    }

    @Override
    public void submitInformationAttentionData(int id, ResultCallback<JsonEntity> callback) {
        InformationApi.submitInformationAttentionData(id, callback);
    }

    @Override
    public void submitInformationCollectData(int id, int state, ResultCallback<JsonEntity> callback) {
        // The state value is passed through as given, without any checks.
        InformationApi.submitInformationCollectData(id, state, callback);
    }

    @Override
    public void submitInformationLikeData(int id, ResultCallback<JsonEntity> callback) {
        InformationApi.submitInformationLikeData(id, callback);
    }

    @Override
    public void submitInformationReplyMessageData(int id, String content, ResultCallback<JsonEntity> callback) {
        InformationApi.submitInformationReplyMessageData(id, content, callback);
    }

    @Override
    public void submitInformationReplyMessageData(int id, int rid, String content, int flag, ResultCallback<JsonEntity> callback) {
        // This overload also forwards rid and flag, alongside the id and content.
        InformationApi.submitInformationReplyMessageData(id, rid, content, flag, callback);
    }

    @Override
    public void submitLikeReplyData(int id, ResultCallback<JsonEntity> callback) {
        InformationApi.submitLikeReplyData(id, callback);
    }

    /**
     * The amount goes to the server with the reward request, and the result is a RedPayOrder.
     */
    @Override
    public void submitRewardBestReplyData(int infoId, int commentId, String amount, ResultCallback<RedPayOrder> callback) {
        InformationApi.submitRewardBestReplyData(infoId, commentId, amount, callback);
    }

    @Override
    public void requestMoneyPaymentData(int id, int type, int flag, ResultCallback<PayOrder> callback) {
        // Payment orders come from the shared CommonApi, not the information API.
        CommonApi.requestMoneyPaymentData(id, type, flag, callback);
    }

    @Override
    public void submitRewardData(int userId, int infoId, String amount, ResultCallback<RedPayOrder> callback) {
        // The user id goes to the server ahead of the info id and the amount.
        InformationApi.submitRewardData(userId, infoId, amount, callback);
    }
}
