/*
 * Static helpers that each send one request and report the outcome through a ResultCallback. Most
 * of them build a JsonHashMap of parameters, post it with a new NetRequester to a path under
 * ApiConfig.currentBaseUrl, and pass the parsed entity on from RequestListener.onSuccess.
 * requestCityWeatherData calls OkHttpUtils itself instead. Every failure reaches the caller as
 * NETWORK_ERROR_MESSAGE, so callers never see the QSErrorResponse or the exception.
 * ApiConfig.currentBaseUrl is the only state the calls share, and each call reads it when it runs.
 */
package com.dallelin.pay.api;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.callback.response.VirtualMoneyResponse;
import com.dallelin.pay.privilege.WeatherResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.GsonSerializer;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.ProfessionList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

public class CommonApi {

    /**
     * The only message passed to onFailure anywhere in these helpers and in CardApi, whatever the
     * cause; it is text meant to be shown to the user.
     */
    public static final String NETWORK_ERROR_MESSAGE = "网络连接不可用";

    /**
     * The setting (system property) that holds the weather service's address; without it the
     * service's own address is used.
     */
    public static final String WEATHER_PROPERTY = "dallelin.weather";

    /**
     * 请求广告栏数据
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param callback  回调
     */
    public static void requestBannarListData(String latitude, String longitude, final ResultCallback<ActivityList> callback) {
        JsonHashMap jsonParam = new JsonHashMap();
        // A new NetRequester is made for each call and none is kept in a field, so no state
        // carries over from one request to the next.
        NetRequester helper = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // The coordinates are sent as the strings given, without parsing or null checks.
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        helper.post(ApiConfig.currentBaseUrl + "/common/v2/bossInfo", params, ActivityList.class, null, new RequestListener<ActivityList>() {
            @Override
            public void onSuccess(ActivityList response) {
                // super runs first, then the response goes to the caller unchanged and without a
                // null check.
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                // This only delegates, so the caller's callback gets no finish signal and learns
                // the outcome only from onSuccess or onFailure.
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                // The QSErrorResponse is dropped, so a server error and a lost connection look the
                // same to the caller.
                callback.onFailure(NETWORK_ERROR_MESSAGE);
            }
        });
    }

    /**
     * @param payMentType        支付方式
     * @param orderType          请求获取支付信息类型
     * @param bossId             支付对象id
     * @param moneyPaymentResult 接口返回数据结果回调
     */
    public static void requestMoneyPaymentData(final int payMentType, final int orderType, final int bossId, final ResultCallback<PayOrder> moneyPaymentResult) {
        NetRequester helper = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // The server's names differ from the parameter names: bossId is sent as id, payMentType as
        // payType and orderType as type.
        params.put("id", bossId);
        params.put("payType", payMentType);
        params.put("type", orderType);

        // The reply is parsed into PayOrder, and the caller gets that object as it arrives.
        helper.post(ApiConfig.currentBaseUrl + "/pay/gateway", params, PayOrder.class, null, new RequestListener<PayOrder>() {
            @Override
            public void onSuccess(PayOrder response) {
                super.onSuccess(response);
                moneyPaymentResult.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                moneyPaymentResult.onFailure(NETWORK_ERROR_MESSAGE);
            }
        });
    }

    /**
     * 请求天气情况
     *
     * @param cityName       城市名
     * @param callback 回调
     */
    public static void requestCityWeatherData(String cityName, final ResultCallback<WeatherResponse> callback) {
        // Starts empty so that the URL can still be built if encode throws. Java always supports
        // UTF-8, so that path is not taken, but a null cityName throws NullPointerException, which
        // is not caught here.
        String url = "";
        try {
            // This makes the name safe in a query string; for example, New York becomes New+York.
            url = URLEncoder.encode(cityName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Goes directly to the Baidu weather service, at the address the setting dallelin.weather
        // holds, instead of currentBaseUrl, so it bypasses NetRequester and any handling that adds.
        url = System.getProperty(WEATHER_PROPERTY, "http://api.map.baidu.com") + "/telematics/v3/weather?location=" + url + "&output=json&ak=YOUR_BAIDU_AK&" +
                "mcode=YOUR_CERT_SHA1;com.dallelin.pay";

        // The POST adds no body fields; every input travels in the query string built above.
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new GenericsCallback<String>(new GsonSerializer()) {

                    @Override
                    public void onResponse(String response, int id) {
                        // Parsed with fastjson, not Gson, even though the callback was built with
                        // GsonSerializer. A reply that does not match WeatherResponse yields a
                        // partly filled object; one that cannot be parsed ends in onFailure.
                        WeatherResponse weatherResponse;
                        try {
                            weatherResponse = JSON.parseObject(response, WeatherResponse.class);
                        } catch (RuntimeException e) {
                            callback.onFailure(NETWORK_ERROR_MESSAGE);
                            return;
                        }
                        callback.onSuccess(weatherResponse);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors that OkHttpUtils reports end here and give the same message as a
                        // reply that cannot be parsed.
                        callback.onFailure(NETWORK_ERROR_MESSAGE);
                    }
                });
    }

    /**
     * 请求的城市列表数据
     */
    public static void requestCityListData(final ResultCallback<CityFilter> callback) {
        NetRequester helper = new NetRequester();
        // The parameter map is empty, so the path alone decides what comes back.
        JsonHashMap params = new JsonHashMap();
        helper.post(ApiConfig.currentBaseUrl + "/common/city/allcities", params, CityFilter.class, null, new RequestListener<CityFilter>() {
            @Override
            public void onSuccess(CityFilter response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                callback.onFailure(NETWORK_ERROR_MESSAGE);
            }
        }, true);
    }

    /**
     * 请求行业列表数据
     */
    public static void requestIndustryListData(final ResultCallback<ProfessionList> callback) {
        NetRequester helper = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        helper.post(ApiConfig.currentBaseUrl + "/profession/all", params, ProfessionList.class, null, new RequestListener<ProfessionList>() {
            @Override
            public void onSuccess(ProfessionList response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                callback.onFailure(NETWORK_ERROR_MESSAGE);
            }
        }, true);
    }

    /**
     * 请求获取金币价格
     */
    public static void requestPromotionGoldData(final ResultCallback<VirtualMoneyResponse> callback) {
        NetRequester helper = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // Like the account request below, this sends no parameters; the reply is parsed into
        // VirtualMoneyResponse.
        helper.post(ApiConfig.currentBaseUrl + "/account/virMoney/toBuy", params, VirtualMoneyResponse.class, null, new RequestListener<VirtualMoneyResponse>() {
            @Override
            public void onSuccess(VirtualMoneyResponse response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                callback.onFailure(NETWORK_ERROR_MESSAGE);
            }
        });
    }

    /**
     * 请求获取用户账户信息
     */
    public static void requestAccountInfoData(final ResultCallback<AccountInfo> callback) {
        NetRequester helper = new NetRequester();
        JsonHashMap params = new JsonHashMap();
        // The reply is parsed into AccountInfo and passed on to the callback unchanged.
        helper.post(ApiConfig.currentBaseUrl + "/account/info", params, AccountInfo.class, null, new RequestListener<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                callback.onFailure(NETWORK_ERROR_MESSAGE);
            }
        });
    }
}
