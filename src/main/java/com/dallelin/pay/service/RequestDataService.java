/*
 * Background service that fetches shared reference data and stores each result as a JSON string in
 * PrefsStore, so screens can read it without a request. Each start command fires four requests at
 * once: profession list, all professions, reward info and the release-related info. Each is
 * asynchronous, and the first three are skipped when there is no network. A result is written only
 * when the response has status 200 and usable data, so a failed or empty fetch leaves the earlier
 * cached value in place. Bound clients in the same process get the instance through LocalBinder.
 */
package com.dallelin.pay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.callback.api.common.CommonApi;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CardClassifyData;
import com.dallelin.pay.network.entity.ProfessionList;
import com.dallelin.pay.network.entity.DallelinDistanceConfig;
import com.dallelin.pay.network.entity.ShareData;
import com.dallelin.pay.network.entity.WelfareBean;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;

/**
 * 数据请求缓存服务.
 */
public class RequestDataService extends Service {

    private final static String TAG = RequestDataService.class.getSimpleName();

    /**
     * One binder per service instance, returned to every client that binds.
     */
    private LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "onStartCommand");
        // Runs on every start command, so starting the service twice repeats all four requests;
        // they are not chained and may finish in any order.
        requestClassifyData();
        requestServiceClassifyData();
        requestRewardData();
        cacheReleaseCorrelationInfo();
        // Keeps the base Service default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
        // Removes any foreground notification together with the service.
        stopForeground(true);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        LogUtils.d(TAG, "onTaskRemoved");
        // Stops the service when the user swipes the app's task away.
        stopSelf();
    }

    private void requestClassifyData() {
        if (NetworkUtils.isNetworkAvailable()) {
            NetRequester requester = new NetRequester();
            JsonHashMap params = new JsonHashMap();
            // The profession list is requested with platformType "2".
            params.put("platformType", "2");
            requester.post(ApiConfig.BASE_URL + "/profession/list", params, CardClassifyData.class, null, new RequestListener<CardClassifyData>() {
                @Override
                public void onSuccess(CardClassifyData dataResponse) {
                    super.onSuccess(dataResponse);
                    LogUtils.d(TAG, "queryClassifyFragmentListData==>onSuccess");
                    // The cache is written only when status is 200 and the list has at least one
                    // item; an empty list keeps the old "CardClassifyData" value.
                    if (dataResponse != null && dataResponse.getStatus() == 200) {
                        if (dataResponse.getData() != null && dataResponse.getData().size() > 0) {
                            String jsonString = JSONArray.toJSONString(dataResponse.getData());
                            LogUtils.d(TAG, "JSONArray==>" + jsonString);
                            PrefsStore.putString("CardClassifyData", jsonString);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LogUtils.d(TAG, "queryClassifyFragmentListData==>onFinish");
                }

                @Override
                public void onError(QSErrorResponse qsErrorResponse) {
                    super.onError(qsErrorResponse);
                    LogUtils.d(TAG, "queryClassifyFragmentListData==>onError");
                }
            });
        }
    }


    private void requestServiceClassifyData() {
        if (NetworkUtils.isNetworkAvailable()) {
            NetRequester requester = new NetRequester();
            JsonHashMap params = new JsonHashMap();
            requester.post(ApiConfig.BASE_URL + "/profession/all", params, ProfessionList.class, null, new RequestListener<ProfessionList>() {
                @Override
                public void onSuccess(ProfessionList professionList) {
                    super.onSuccess(professionList);
                    LogUtils.d(TAG, "queryServiceClassifyListData==>onSuccess");
                    // Same rule as the profession list: status 200 and a non-empty list, stored
                    // under "ServiceClassifyData".
                    if (professionList != null && professionList.getStatus() == 200) {
                        if (professionList.getData() != null && professionList.getData().size() > 0) {
                            String jsonString = JSONArray.toJSONString(professionList.getData());
                            LogUtils.d(TAG, "JSONArray==>" + jsonString);
                            PrefsStore.putString("ServiceClassifyData", jsonString);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LogUtils.d(TAG, "queryServiceClassifyListData==>onFinish");
                }

                @Override
                public void onError(QSErrorResponse qsErrorResponse) {
                    super.onError(qsErrorResponse);
                    LogUtils.d(TAG, "queryServiceClassifyListData==>onError");
                }
            });
        }
    }


    private void requestRewardData() {
        if (NetworkUtils.isNetworkAvailable()) {
            NetRequester requester = new NetRequester();
            JsonHashMap params = new JsonHashMap();
            requester.post(ApiConfig.BASE_URL + "/common/getRewardInfo", params, WelfareBean.class, null, new RequestListener<WelfareBean>() {

                @Override
                public void onSuccess(WelfareBean welfareBean) {
                    super.onSuccess(welfareBean);
                    LogUtils.d(TAG, "queryRewardMoneyData==>onSuccess");
                    // getData() is checked for null before getAmount(). The value is stored
                    // under "WelfareMoneyData" whatever its shape.
                    if (welfareBean != null && welfareBean.getStatus() == 200 && welfareBean.getData() != null) {
                        // Only the amount is cached, not the whole data object; if getAmount
                        // returns the number 50, the stored text is 50.
                        String jsonString = JSONArray.toJSONString(welfareBean.getData().getAmount());
                        LogUtils.d(TAG, "JSONArray==>" + jsonString);
                        PrefsStore.putString("WelfareMoneyData", jsonString);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LogUtils.d(TAG, "queryRewardMoneyData==>onFinish");
                }

                @Override
                public void onError(QSErrorResponse qsErrorResponse) {
                    super.onError(qsErrorResponse);
                    LogUtils.d(TAG, "queryRewardMoneyData==>onError");
                }
            });
        }
    }


    private void requestScopeData() {
        if (NetworkUtils.isNetworkAvailable()) {
            NetRequester requester = new NetRequester();
            JsonHashMap params = new JsonHashMap();
            // Asks for configuration type 1, subtype 1; a non-empty result is cached under
            // "ScopeListData".
            params.put("subtype", 1);
            params.put("type", 1);
            requester.post(ApiConfig.BASE_URL + "/common/configure/get", params, DallelinDistanceConfig.class, null, new RequestListener<DallelinDistanceConfig>() {
                @Override
                public void onSuccess(DallelinDistanceConfig dataResponse) {
                    super.onSuccess(dataResponse);
                    LogUtils.d(TAG, "queryScopeData==>onSuccess");
                    if (dataResponse != null && dataResponse.getStatus() == 200) {
                        if (dataResponse.getData() != null && dataResponse.getData().size() > 0) {
                            String jsonString = JSONArray.toJSONString(dataResponse.getData());
                            LogUtils.d(TAG, "JSONArray==>" + jsonString);
                            PrefsStore.putString("ScopeListData", jsonString);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LogUtils.d(TAG, "queryScopeData==>onFinish");
                }

                @Override
                public void onError(QSErrorResponse qsErrorResponse) {
                    super.onError(qsErrorResponse);
                    LogUtils.d(TAG, "queryScopeData==>onError");
                }
            });
        }
    }


    private void requestShareData() {
        if (NetworkUtils.isNetworkAvailable()) {
            NetRequester requester = new NetRequester();
            PrefsStore.getString("ticket");
            JsonHashMap params = new JsonHashMap();
            requester.post(ApiConfig.BASE_URL + "/common/getAllShareInfo", params, ShareData.class, null, new RequestListener<ShareData>() {
                @Override
                public void onSuccess(ShareData dataResponse) {
                    super.onSuccess(dataResponse);
                    LogUtils.d(TAG, "queryShareApkData==>onSuccess");
                    // The share data is a single object, so only a null check is made before it is
                    // cached under "ShareData".
                    if (dataResponse != null && dataResponse.getStatus() == 200) {
                        if (dataResponse.getData() != null) {
                            String jsonString = JSONObject.toJSONString(dataResponse.getData());
                            LogUtils.d(TAG, "JSONObject==>" + jsonString);
                            PrefsStore.putString("ShareData", jsonString);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LogUtils.d(TAG, "queryShareApkData==>onFinish");
                }

                @Override
                public void onError(QSErrorResponse qsErrorResponse) {
                    super.onError(qsErrorResponse);
                    LogUtils.d(TAG, "queryShareApkData==>onError");
                }
            });
        }
    }

    /**
     * Static, so it can refresh the cache without a service instance. It makes no network check
     * itself and relies on CommonApi to report failure. On status 200 the whole response, not just
     * its data, is cached under "key_release_correlation_info".
     */
    public static void cacheReleaseCorrelationInfo() {
        CommonApi.requestWelfareAttributeData(new ResultCallback<InformationWelfareResponse>() {
            @Override
            public void onSuccess(InformationWelfareResponse result) {
                if (result != null && result.getStatus() == 200) {
                    PrefsStore.putString("key_release_correlation_info", JSONObject.toJSONString(result));
                } else {
                    // A non-200 response and a failed request log the same message, and neither
                    // touches the cache.
                    LogUtils.d(TAG, "网络连接不可用");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                LogUtils.d(TAG, "网络连接不可用");
            }
        });

    }

    /**
     * Gives clients bound in the same process direct access to this service instance.
     */
    public class LocalBinder extends Binder {
        public RequestDataService getService() {
            return RequestDataService.this;
        }
    }
}
