/*
 * Static helpers that each send one POST request to a path under ApiConfig.currentBaseUrl and pass
 * the decoded result to a ResultCallback. Each method builds a fresh NetRequester and JsonHashMap,
 * names the response class the requester should decode into, and supplies an anonymous
 * RequestListener. That listener forwards success to callback.onSuccess and turns any error into
 * callback.onFailure with one fixed message meaning the network connection is unavailable. The
 * only shared values are the log tag and the base URL, which is read each time a method runs, so a
 * change to it affects only requests started afterwards.
 */
package com.dallelin.pay.callback.api.common;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.api.base.BaseApi;
import com.dallelin.pay.callback.response.ColumnEntity;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.DallelinDistanceConfig;
import com.dallelin.pay.network.entity.Token;
import com.dallelin.pay.util.LogUtils;

public class CommonApi extends BaseApi {
    /**
     * Tag for LogUtils.d; within this class only requestTokenValue writes log lines with it.
     */
    private static final String TAG = CommonApi.class.getSimpleName();

    /**
     * 请求token值
     *
     * @param fileType 文件类型
     */
    public static void requestTokenValue(final ResultCallback<Token> callback, int fileType) {
        // A new requester is created for every call, so two calls never share a request object.
        // The callback must be non-null, because both the success path and the error path
        // dereference it.
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // fileType is sent unchanged as an int, so a fileType of 1 yields the parameter map
        // {fileType: 1} for /common/getUploadToken.
        params.put("fileType", fileType);
        requester.post(ApiConfig.currentBaseUrl + "/common/getUploadToken", params,
                Token.class, null, new RequestListener<Token>() {
                    @Override
                    public void onSuccess(Token token) {
                        // super runs first, so RequestListener's own handling happens before the
                        // caller sees the token. The log line comes after the callback, so it is
                        // skipped if callback.onSuccess throws.
                        super.onSuccess(token);
                        callback.onSuccess(token);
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
                        // The QSErrorResponse detail goes only to super, and the caller receives
                        // this fixed text whatever error was reported.
                        callback.onFailure("网络连接不可用");
                        LogUtils.d(TAG, "requestTokenValue==>onError");
                    }
                });
    }

    /**
     * 请求福利属性数据
     */
    public static void requestWelfareAttributeData(final ResultCallback<InformationWelfareResponse> callback) {
        NetRequester requester = new NetRequester();
        // The parameter map stays empty, so only the path selects what the server returns.
        JsonHashMap params = new JsonHashMap();
        requester.post(ApiConfig.currentBaseUrl + "/common/getPacketInfo", params,
                InformationWelfareResponse.class, null, new RequestListener<InformationWelfareResponse>() {
                    @Override
                    public void onSuccess(InformationWelfareResponse welfareResponse) {
                        super.onSuccess(welfareResponse);
                        callback.onSuccess(welfareResponse);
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
     * 请求获取范围数据
     *
     * @param type     配置子类型
     */
    public static void requestScopeListData(final ResultCallback<DallelinDistanceConfig> callback, int type) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // The type key is always 1, and the method's own type argument is sent as subtype, so
        // requestScopeListData(cb, 3) posts {type: 1, subtype: 3}.
        params.put("type", 1);
        params.put("subtype", type);
        requester.post(ApiConfig.currentBaseUrl + "/common/configure/get", params,
                DallelinDistanceConfig.class, null, new RequestListener<DallelinDistanceConfig>() {
                    @Override
                    public void onSuccess(DallelinDistanceConfig distanceConfig) {
                        super.onSuccess(distanceConfig);
                        callback.onSuccess(distanceConfig);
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
     * 请求发布行业列表
     */
    public static void requestReleaseIndustryListData(final ResultCallback<ColumnEntity> callback) {
        NetRequester requester = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // Posts to a /profession path rather than /common, again with no parameters, and the
        // response is decoded as ColumnEntity.
        requester.post(ApiConfig.currentBaseUrl + "/profession/theme/all", params,
                ColumnEntity.class, null, new RequestListener<ColumnEntity>() {
                    @Override
                    public void onSuccess(ColumnEntity columnEntity) {
                        super.onSuccess(columnEntity);
                        callback.onSuccess(columnEntity);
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
}
