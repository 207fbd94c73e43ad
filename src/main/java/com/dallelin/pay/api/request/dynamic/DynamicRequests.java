/*
 * Static request helpers for the dynamic (post) feature, covering publishing, rewarding, opening
 * welfare, comments, likes, favourites, follows, detail and list pages. Every method builds a new
 * NetRequester, packs its arguments into a JsonHashMap, or into one JSON string when publishing,
 * and posts it to ApiConfig.BASE_URL plus a fixed path, asking for the response to be parsed into
 * a given entity class. The anonymous RequestListener forwards a parsed result to
 * callback.onSuccess and turns any error into callback.onFailure with one fixed message. The
 * methods share no state and need no call order, but each callback must be non-null, because it is
 * called without a check.
 */
package com.dallelin.pay.api.request.dynamic;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.DynamicDetail;
import com.dallelin.pay.network.entity.MoneyOpenResult;
import com.dallelin.pay.network.entity.OpenWelfareBean;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * Holds only static methods, so it is used without an instance; each call is independent and
 * asynchronous through the requester's listener.
 */
public class DynamicRequests extends CommonApi {

    private static final String TAG = DynamicRequests.class.getSimpleName();

    /**
     * 发布动态的接口请求
     */
    public static void requestReleaseDynamicData(ReleaseInfo releaseInfo, final ResultCallback<RedPayOrder> callback) {
        // A fresh requester per call, so nothing is shared between concurrent requests from this
        // class.
        NetRequester netRequester = new NetRequester();
        // The whole ReleaseInfo is serialized by fastjson, so every field it exposes is sent and
        // the server must accept those field names as they are.
        String json = JSON.toJSONString(releaseInfo);
        // Unlike the other methods, this one sends a raw JSON body through postByJsonEntity rather
        // than the map-based post, so it takes no fourth argument.
        netRequester.postByJsonEntity(ApiConfig.BASE_URL + "/release/dynamic", json, RedPayOrder.class, new RequestListener<RedPayOrder>() {
            @Override
            public void onSuccess(RedPayOrder response) {
                // super runs first so the base listener's handling is done before the caller sees
                // the result.
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                // Adds nothing beyond the base behaviour; the caller's callback gets no finish
                // notice, only success or failure.
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                // The QSErrorResponse is not passed on: whatever it holds, the caller always
                // receives the same fixed text and cannot tell one cause from another.
                callback.onFailure("网络连接不可用");
            }
        });
    }

    /**
     * 动态打赏接口请求，userid 和 id 加密后提交
     */
    public static void requestDynamicRewardData(int userId, int id, String amount, final ResultCallback<RedPayOrder> callback) {
        NetRequester netRequester = new NetRequester();
        // Each id is turned into its decimal text, run through StringEncoder, and then through
        // CryptoUtil, in that order; for example userId 42 becomes "42" before both encodings, and
        // swapping the order would change what the server receives.
        String encode_userId = CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(userId)));
        String encode_id = CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(id)));

        JsonHashMap jhm = new JsonHashMap();
        jhm.put("userid", encode_userId);
        jhm.put("id", encode_id);
        // platformType is the constant 2 in this request and in the open-welfare and best-reply
        // requests.
        jhm.put("platformType", 2);
        // amount is forwarded as the caller's string with no parsing or range check here, so its
        // format is up to the caller and the server.
        jhm.put("amount", amount);
        // The response is parsed into RedPayOrder, the same type the publish and best-reply calls
        // return.
        netRequester.post(ApiConfig.BASE_URL + "/dynamic/reward", jhm, RedPayOrder.class, null, new RequestListener<RedPayOrder>() {
            @Override
            public void onSuccess(RedPayOrder response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }

    /**
     * 动态开启福利接口请求，userid 和 id 加密后提交
     */
    public static void requestDynamicOpenWelfareData(int userId, int id, final ResultCallback<MoneyOpenResult> callback) {
        NetRequester netRequester = new NetRequester();
        // Same two-step encoding as the reward call, applied to both the user id and the post id.
        String encode_userId = CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(userId)));
        String encode_id = CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(id)));

        JsonHashMap jhm = new JsonHashMap();
        jhm.put("userid", encode_userId);
        jhm.put("id", encode_id);
        jhm.put("platformType", 2);
        // Posts to the open endpoint and parses a MoneyOpenResult; no amount is sent, unlike the
        // reward call.
        netRequester.post(ApiConfig.BASE_URL + "/dynamic/open", jhm, MoneyOpenResult.class, null, new RequestListener<MoneyOpenResult>() {
            @Override
            public void onSuccess(MoneyOpenResult response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }

    /**
     * 查询当前福利开启的条件
     * userid 用户id
     */
    public static void requestDynamicOpenWelfareFilterData(int userId, int id, final ResultCallback<OpenWelfareBean> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap map = new JsonHashMap();
        // The same userid and id keys as the reward and open calls, but here the ints are sent as
        // plain numbers, with no encoding.
        map.put("userid", userId);
        map.put("id", id);
        // Parsed into OpenWelfareBean, which the caller reads for the conditions it receives from
        // this endpoint.
        requester.post(ApiConfig.BASE_URL + "/dynamic/getOpenCondition", map, OpenWelfareBean.class, null, new RequestListener<OpenWelfareBean>() {
            @Override
            public void onSuccess(OpenWelfareBean response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }

    /**
     * 动态打赏最佳回复
     * amount 金额
     */
    public static void requestDynamicRewardBestReplyData(int pid, int id, String amount, final ResultCallback<RedPayOrder> callback) {
        NetRequester netRequester = new NetRequester();
        // pid and id go through the same StringEncoder then CryptoUtil chain; this request uses
        // the key pid where the post-level reward uses userid.
        String encode_pid = CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(pid)));
        String encode_id = CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(id)));

        JsonHashMap jhm = new JsonHashMap();
        jhm.put("pid", encode_pid);
        jhm.put("id", encode_id);
        jhm.put("platformType", 2);
        jhm.put("amount", amount);
        // Same body shape as the post reward (platformType 2 plus an amount string), but aimed at
        // the comment reward path.
        netRequester.post(ApiConfig.BASE_URL + "/dynamic/comment/reward", jhm, RedPayOrder.class, null, new RequestListener<RedPayOrder>() {
            @Override
            public void onSuccess(RedPayOrder response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }

    /**
     * 评论点赞
     */
    public static void requestDynamicLikeReplyData(int commentId, final ResultCallback<JsonEntity> callback) {
        NetRequester netRequester = new NetRequester();

        JsonHashMap jhm = new JsonHashMap();
        // The key is camelCase commentId here, while the reply request uses lowercase commentid;
        // keys must match each endpoint exactly, so they cannot be unified.
        jhm.put("commentId", commentId);
        netRequester.post(ApiConfig.BASE_URL + "/dynamic/comment/like", jhm, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }

    /**
     * 回复对方
     */
    public static void requestDynamicReplyMessageData(int packetId, int commentId, String statement, int replyed_userId, final ResultCallback<JsonEntity> callback) {
        // Overload told apart by its five parameters; it replies to an existing comment, while the
        // three-parameter form adds a top-level comment.
        NetRequester netRequester = new NetRequester();

        JsonHashMap jhm = new JsonHashMap();
        jhm.put("packetid", packetId);
        jhm.put("commentid", commentId);
        jhm.put("statement", statement);
        // The key replyed_userId is sent spelled as it stands and carries the user being replied
        // to.
        jhm.put("replyed_userId", replyed_userId);

        // Posts to the reply path; the result is a generic JsonEntity with no typed payload.
        netRequester.post(ApiConfig.BASE_URL + "/dynamic/comment/reply", jhm, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }

    /**
     * 发布动态评论
     */
    public static void requestDynamicReplyMessageData(int packetId, String statement, final ResultCallback<JsonEntity> callback) {
        // Same name as the reply method but only post id and text, sent to the add path; choosing
        // the wrong overload sends the comment to the other endpoint.
        NetRequester netRequester = new NetRequester();

        JsonHashMap jhm = new JsonHashMap();
        jhm.put("packetid", packetId);
        jhm.put("statement", statement);
        // statement is sent unchanged, so empty or null text reaches the server as given.
        netRequester.post(ApiConfig.BASE_URL + "/dynamic/comment/add", jhm, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });

    }

    /**
     * 动态点赞
     */
    public static void requestDynamicLikeData(int redPacketId, int type, final ResultCallback<JsonEntity> callback) {
        NetRequester netRequester = new NetRequester();

        JsonHashMap jhm = new JsonHashMap();
        // The post id goes under the key redpacketid, unlike the id or packetid keys used
        // elsewhere for the same kind of value.
        jhm.put("redpacketid", redPacketId);
        // type is forwarded as given; this method assigns it no meaning of its own.
        jhm.put("type", type);
        netRequester.post(ApiConfig.BASE_URL + "/dynamic/like", jhm, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }

    /**
     * 动态收藏
     *
     * @param id         动态id
     * @param actionType 收藏操作类型
     */
    public static void requestDynamicCollectData(int id, int actionType, final ResultCallback<JsonEntity> callback) {
        NetRequester netRequester = new NetRequester();
        JsonHashMap jhm = new JsonHashMap();
        jhm.put("id", id);
        // actiontype comes from the caller, while type is fixed to 1 below, so every favourite
        // sent from here has the same type value.
        jhm.put("actiontype", actionType);
        jhm.put("type", 1);
        netRequester.post(ApiConfig.BASE_URL + "/user/favorite", jhm, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }

    /**
     * 关注用户
     *
     * @param destUserId 他人的userid
     */
    public static void requestDynamicAttentionData(int destUserId, final ResultCallback<JsonEntity> callback) {
        NetRequester netRequester = new NetRequester();
        JsonHashMap jhm = new JsonHashMap();
        jhm.put("destuserid", destUserId);
        // Only the target user's id is sent; the request itself carries no id for the current
        // user.
        netRequester.post(ApiConfig.BASE_URL + "/user/follow", jhm, JsonEntity.class, null, new RequestListener<JsonEntity>() {
            @Override
            public void onSuccess(JsonEntity response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }


    /**
     * 请求动态详情中回复列表的数据
     */
    public static void requestDynamicReplyListData(int packetId, int userId, int pageCount, final ResultCallback<ReplyList> callback) {
        NetRequester netRequester = new NetRequester();
        JsonHashMap jhm = new JsonHashMap();
        jhm.put("packetid", packetId);
        jhm.put("userid", userId);
        // pagecount is passed through unchanged, so paging, including the first page number,
        // follows whatever the caller and the server agree on.
        jhm.put("pagecount", pageCount);
        // Parsed into ReplyList; the userid sent with it is a plain int, not encoded.
        netRequester.post(ApiConfig.BASE_URL + "/dynamic/comment/list", jhm, ReplyList.class, null, new RequestListener<ReplyList>() {
            @Override
            public void onSuccess(ReplyList response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }

    /**
     * 获取动态详情页面中的动态内容
     */
    public static void requestDynamicDetailData(int id, int userId, final ResultCallback<DynamicDetail> callback) {
        NetRequester netRequester = new NetRequester();
        JsonHashMap jhm = new JsonHashMap();
        jhm.put("id", id);
        // Post id and user id are sent as plain ints under id and userid, the same keys the reward
        // calls fill with encoded strings.
        jhm.put("userid", userId);
        // Parsed into DynamicDetail; any error still reaches the caller only as the fixed failure
        // message.
        netRequester.post(ApiConfig.BASE_URL + "/dynamic/view", jhm, DynamicDetail.class, null, new RequestListener<DynamicDetail>() {
            @Override
            public void onSuccess(DynamicDetail response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                callback.onFailure("网络连接不可用");
            }
        });
    }


    /**
     * 请求动态列表
     * type: 动态的类型
     */
    public static void requestDynamicListData(String type, String longitude, String latitude, int pageCount, final ResultCallback<DynamicListResponse> callback) {
        NetRequester netRequester = new NetRequester();

        JsonHashMap jhm = new JsonHashMap();
        // type, longitude and latitude are strings sent unchanged, so coordinate format and any
        // empty value are left to the caller.
        jhm.put("type", type);
        jhm.put("longitude", longitude);
        jhm.put("latitude", latitude);
        jhm.put("pagecount", pageCount);
        // The list response is parsed into DynamicListResponse, the only entity here that comes
        // from the callback response package.
        netRequester.post(ApiConfig.BASE_URL + "/dynamic/list", jhm, DynamicListResponse.class, null, new RequestListener<DynamicListResponse>() {
            @Override
            public void onSuccess(DynamicListResponse response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                // As in every method here, failure reaches the caller only as this fixed text.
                callback.onFailure("网络连接不可用");
            }
        });
    }
}
