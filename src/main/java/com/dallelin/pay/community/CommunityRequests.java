/*
 * Sends the group requests: listing groups, listing a group's members, fetching one group's
 * details and leaving a group, each as a static call that needs no instance. Every method follows
 * the same path. It fills a fresh JsonHashMap, appends an endpoint path to
 * ApiConfig.currentBaseUrl and posts the map with the class the reply is parsed into. It then
 * hands the parsed object, or a failure, to the caller's ResultCallback. The class keeps no state
 * besides TAG, and the base URL is its only shared input, so the calls may be made in any order.
 */
package com.dallelin.pay.community;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.callback.response.community.CommunityData;
import com.dallelin.pay.callback.response.community.CommunityDetail;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * 社区相关请求接口
 *
 */
public class CommunityRequests extends CommonApi {

    private static final String TAG = CommunityRequests.class.getSimpleName();

    /**
     * @param pageCount 页数
     */
    public static void requestCommunitiesListData(int pageCount, final ResultCallback<CommunityList> callback) {
        // A new requester and parameter map are built for each call, so two requests from this
        // class never share either object.
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("pagecount", pageCount);
        // The base URL is read when the method runs, so the request goes to whatever
        // currentBaseUrl holds at that moment: with base B the target is B followed by
        // /group/list.
        final String requestUrl = ApiConfig.currentBaseUrl + "/group/list";
        requester.post(requestUrl, params, CommunityList.class, null,
                new RequestListener<CommunityList>() {
                    @Override
                    public void onSuccess(CommunityList data) {
                        // The parent listener's handling runs first, then the parsed page is
                        // forwarded unchanged; a null callback would fail only here, when the
                        // reply arrives, not when the request is made.
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        // Nothing reaches the caller on finish, so callers learn the outcome only
                        // through onSuccess or onFailure.
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse response) {
                        super.onError(response);
                        // The QSErrorResponse is not passed on: the caller gets the same fixed
                        // message for every error, whatever its cause.
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }

    /**
     * 团成员列表
     */
    public static void requestCommunitiesListData(int groupId, int type, int pageCount, final ResultCallback<CommunityData> callback) {
        // Java picks this overload by arity, so a call with three ints and a callback goes to
        // /group/getGroupUser rather than /group/list.
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("groupId", groupId);
        params.put("type", type);
        params.put("pagecount", pageCount);
        final String requestUrl = ApiConfig.currentBaseUrl + "/group/getGroupUser";
        requester.post(requestUrl, params, CommunityData.class,
                null, new RequestListener<CommunityData>() {
                    @Override
                    public void onSuccess(CommunityData data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse response) {
                        super.onError(response);
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }

    /**
     * 团详情
     */
    public static void requestCommunitiesData(int groupid, final ResultCallback<CommunityDetail> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // The parameter groupid is sent under the key groupId, the same key the member-list and
        // exit calls use.
        params.put("groupId", groupid);
        final String requestUrl = ApiConfig.currentBaseUrl + "/group/groupDetails";
        requester.post(requestUrl, params, CommunityDetail.class, null, new RequestListener<CommunityDetail>() {
                    @Override
                    public void onSuccess(CommunityDetail data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse response) {
                        super.onError(response);
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }

    /**
     * 退出团
     */
    public static void requestExitCommunitiesData(int groupid, final ResultCallback<JsonEntity> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        params.put("groupId", groupid);
        final String requestUrl = ApiConfig.currentBaseUrl + "/group/outGroup";
        // Leaving a group parses the reply only as a generic JsonEntity, which is forwarded
        // unchanged after the parent's handling.
        requester.post(requestUrl, params, JsonEntity.class, null, new RequestListener<JsonEntity>() {
                    @Override
                    public void onSuccess(JsonEntity data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(QSErrorResponse response) {
                        super.onError(response);
                        callback.onFailure("网络连接不可用");
                    }
                }
        );
    }

}
