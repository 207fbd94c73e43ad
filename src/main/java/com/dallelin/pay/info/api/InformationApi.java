/*
 * Client calls for info posts under ApiConfig.currentBaseUrl: rewards, likes, replies, favorites,
 * follows, detail and list loading, and opening, each sending one POST and reporting through a
 * ResultCallback. Every method creates its own NetRequester and JsonHashMap and fills the map with
 * the field names its endpoint expects. It then passes a RequestListener that calls super before
 * forwarding either the decoded object to callback.onSuccess or a fixed network-unavailable
 * message to callback.onFailure. submitRewardData, submitRewardBestReplyData and
 * submitOpenWelfareData pass identifiers through StringEncoder.encodeString and then
 * CryptoUtil.encode before sending them. The other methods send identifiers as plain ints.
 */
package com.dallelin.pay.info.api;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.api.base.BaseApi;
import com.dallelin.pay.callback.api.common.CommonApi;
import com.dallelin.pay.callback.response.InformationDetailResponse;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.StringEncoder;

public class InformationApi extends BaseApi {
    private static final String TAG = CommonApi.class.getSimpleName();

    /**
     * 悬赏红包
     *
     * @param userId   用户ID
     * @param infoId   信息ID
     * @param amount   红包金额
     */
    public static void submitRewardData(final int userId, int infoId, String amount,
                                        final ResultCallback<RedPayOrder> callback) {
        // Each id is turned into its decimal string and passed through StringEncoder.encodeString,
        // and that output then goes through CryptoUtil.encode. The steps must stay in this order
        // because the second consumes the first; for userId 42 the chain starts from "42".
        NetRequester requester = new NetRequester();
        String encodeUserId = StringEncoder.encodeString(String.valueOf(userId));
        encodeUserId = CryptoUtil.encode(encodeUserId);
        String encodeInfoId = StringEncoder.encodeString(String.valueOf(infoId));
        encodeInfoId = CryptoUtil.encode(encodeInfoId);
        JsonHashMap params = new JsonHashMap();
        params.put("userid", encodeUserId);
        params.put("id", encodeInfoId);
        // platformType is fixed at 2 in every encoded call in this class. amount is sent as the
        // caller's string with no parsing or validation.
        params.put("platformType", 2);
        params.put("amount", amount);
        requester.post(ApiConfig.currentBaseUrl + "/info/reward", params,
                RedPayOrder.class, null, new RequestListener<RedPayOrder>() {
                    @Override
                    public void onSuccess(RedPayOrder redPayOrder) {
                        super.onSuccess(redPayOrder);
                        // The decoded RedPayOrder is handed on unchanged; this method does not
                        // inspect it.
                        callback.onSuccess(redPayOrder);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        // Any error, whatever its cause, reaches the caller as the same fixed
                        // text, and the QSErrorResponse itself is given only to super.
                        callback.onFailure("网络连接不可用");
                    }
                });
    }

    /**
     * 悬赏回复红包
     *
     * @param infoId    信息ID
     * @param commentId 评论ID
     * @param amount    红包金额
     */
    public static void submitRewardBestReplyData(int infoId, int commentId, String amount,
                                                 final ResultCallback<RedPayOrder> callback) {
        NetRequester requester = new NetRequester();
        // Unlike submitRewardData, no user id is sent. The info id and the comment id are both
        // encoded with the same two-step chain.
        String encodeInfoId = StringEncoder.encodeString(String.valueOf(infoId));
        encodeInfoId = CryptoUtil.encode(encodeInfoId);
        String encodeCommentId = StringEncoder.encodeString(String.valueOf(commentId));
        encodeCommentId = CryptoUtil.encode(encodeCommentId);
        JsonHashMap params = new JsonHashMap();
        // Here the encoded info id goes under infoId and the comment id under id, whereas
        // submitRewardData puts the info id under id. Each key must therefore stay matched to its
        // endpoint.
        params.put("infoId", encodeInfoId);
        params.put("id", encodeCommentId);
        params.put("platformType", 2);
        params.put("amount", amount);
        requester.post(ApiConfig.currentBaseUrl + "/info/comment/reward", params,
                RedPayOrder.class, null, new RequestListener<RedPayOrder>() {
                    @Override
                    public void onSuccess(RedPayOrder redPayOrder) {
                        super.onSuccess(redPayOrder);
                        callback.onSuccess(redPayOrder);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                    }
                });
    }

    /**
     * 提交信息回復點贊
     */
    public static void submitLikeReplyData(int id, final ResultCallback<JsonEntity> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // The comment id is sent as a raw int under commentId, with no encoding.
        params.put("commentId", id);
        requester.post(ApiConfig.currentBaseUrl + "/info/comment/like", params,
                JsonEntity.class, null, new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity jsonEntity) {
                        super.onSuccess(jsonEntity);
                        callback.onSuccess(jsonEntity);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                    }
                });
    }

    /**
     * 提交信息回復
     */
    public static void submitInformationReplyMessageData(int id, int commentId, String statement, int replyedUserId,
                                                         final ResultCallback<JsonEntity> callback) {
        // This overload sends a comment id and a replied-to user to /info/comment/reply. The
        // two-argument overload below sends only infoId and statement to /info/comment/add.
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("infoId", id);
        // Keys are sent exactly as written. commentid is lowercase here but commentId in
        // submitLikeReplyData, and replyed_userId mixes an underscore with camel case. Renaming a
        // key changes the field name the server receives.
        params.put("commentid", commentId);
        params.put("statement", statement);
        params.put("replyed_userId", replyedUserId);
        requester.post(ApiConfig.currentBaseUrl + "/info/comment/reply", params,
                JsonEntity.class, null, new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity jsonEntity) {
                        super.onSuccess(jsonEntity);
                        callback.onSuccess(jsonEntity);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                    }
                });
    }


    /**
     * 提交信息回復
     */
    public static void submitInformationReplyMessageData(int id, String statement,
                                                         final ResultCallback<JsonEntity> callback) {
        // Overload resolution picks this version when only an id and a statement are given, and it
        // sends neither a comment id nor a replied-to user.
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("infoId", id);
        params.put("statement", statement);
        requester.post(ApiConfig.currentBaseUrl + "/info/comment/add", params,
                JsonEntity.class, null, new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity jsonEntity) {
                        super.onSuccess(jsonEntity);
                        callback.onSuccess(jsonEntity);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                    }
                });
    }

    /**
     * 提交信息点赞
     */
    public static void submitInformationLikeData(int id, final ResultCallback<JsonEntity> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("infoId", id);
        // Likes the post itself by sending infoId to /info/like, whereas submitLikeReplyData sends
        // commentId to /info/comment/like.
        requester.post(ApiConfig.currentBaseUrl + "/info/like", params,
                JsonEntity.class, null, new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity jsonEntity) {
                        super.onSuccess(jsonEntity);
                        callback.onSuccess(jsonEntity);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                    }
                });
    }


    /**
     * 提交信息收藏
     */
    public static void submitInformationCollectData(int id, int actiontype, final ResultCallback<JsonEntity> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // type is always 2, while actiontype is passed through from the caller. The post id goes
        // under the generic key id for /user/favorite.
        params.put("id", id);
        params.put("actiontype", actiontype);
        params.put("type", 2);
        requester.post(ApiConfig.currentBaseUrl + "/user/favorite", params,
                JsonEntity.class, null, new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity jsonEntity) {
                        super.onSuccess(jsonEntity);
                        callback.onSuccess(jsonEntity);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                    }
                });
    }

    /**
     * 提交信息关注
     */
    public static void submitInformationAttentionData(int destuserid, final ResultCallback<JsonEntity> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // Only the target user id is sent; this request carries no post id.
        params.put("destuserid", destuserid);
        requester.post(ApiConfig.currentBaseUrl + "/user/follow", params,
                JsonEntity.class, null, new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity jsonEntity) {
                        super.onSuccess(jsonEntity);
                        callback.onSuccess(jsonEntity);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                    }
                });
    }

    /**
     * 请求信息详情数据
     */
    public static void requestInformationDetailData(int id, final ResultCallback<InformationDetailResponse> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // The id is sent as a plain int under id, and the whole detail comes back as one
        // InformationDetailResponse.
        params.put("id", id);
        requester.post(ApiConfig.currentBaseUrl + "/info/view", params,
                InformationDetailResponse.class, null, new RequestListener<InformationDetailResponse>() {
                    @Override
                    public void onSuccess(InformationDetailResponse informationDetailResponse) {
                        super.onSuccess(informationDetailResponse);
                        callback.onSuccess(informationDetailResponse);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                    }
                });
    }

    /**
     * 请求回复列表
     */
    public static void requestReplyListData(final int infoId, int pageCount, final ResultCallback<ReplyList> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("infoId", infoId);
        // pagecount is forwarded unchanged, with no check for zero or negative values, under an
        // all-lowercase key.
        params.put("pagecount", pageCount);
        requester.post(ApiConfig.currentBaseUrl + "/info/comment/list", params,
                ReplyList.class, null, new RequestListener<ReplyList>() {
                    @Override
                    public void onSuccess(ReplyList replyList) {
                        super.onSuccess(replyList);
                        callback.onSuccess(replyList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                    }
                });
    }

    /**
     * 请求信息列表
     */
    public static void requestInformationListData(String lng, String lat,
                                                  int pagecount, final ResultCallback<InformationResponse> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap<String, String> map = new JsonHashMap<>();
        // Longitude and latitude go out as the caller's strings, without parsing or range checks.
        // themeId is always 0 in this request.
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("themeId", 0);
        map.put("pagecount", pagecount);
        requester.post(ApiConfig.currentBaseUrl + "/info/list", map,
                InformationResponse.class, null, new RequestListener<InformationResponse>() {
                    @Override
                    public void onSuccess(InformationResponse informationResponse) {
                        super.onSuccess(informationResponse);
                        callback.onSuccess(informationResponse);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                    }
                });
    }

    /**
     * 打开福利
     */
    public static void submitOpenWelfareData(final int id, final ResultCallback<MoneyOpenResult> callback) {
        NetRequester requester = new NetRequester();
        // The id argument goes through the same two-step encoding as the reward calls, although
        // the local variable is named encodeUserId. The encoded value is sent under id.
        String encodeUserId = StringEncoder.encodeString(String.valueOf(id));
        encodeUserId = CryptoUtil.encode(encodeUserId);
        JsonHashMap params = new JsonHashMap();
        params.put("id", encodeUserId);
        params.put("platformType", 2);
        requester.post(ApiConfig.currentBaseUrl + "/info/open", params,
                MoneyOpenResult.class, null, new RequestListener<MoneyOpenResult>() {
                    @Override
                    public void onSuccess(MoneyOpenResult moneyOpenResult) {
                        super.onSuccess(moneyOpenResult);
                        callback.onSuccess(moneyOpenResult);
                        // Unlike most methods here, this listener logs each stage. The success log
                        // runs after the callback, so it is skipped if callback.onSuccess throws.
                        LogUtils.d(TAG, "requestTokenValue==>onSuccess");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LogUtils.d(TAG, "requestTokenValue==>onFinish");
                    }

                    @Override
                    public void onError(QSErrorResponse errorResponse) {
                        super.onError(errorResponse);
                        callback.onFailure("网络连接不可用");
                        // This is the only error path in the class that logs
                        // errorResponse.errorMsg. The text is kept in the log while the callback
                        // still receives only the fixed message.
                        LogUtils.d(TAG, "requestTokenValue==>" + errorResponse.errorMsg);
                    }
                });
    }
}
