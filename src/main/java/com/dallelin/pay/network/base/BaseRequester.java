package com.dallelin.pay.network.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.LoadStatus;
import com.dallelin.pay.network.cache.CacheManager;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;

import java.util.HashMap;

/**
 * @ClassName: BaseRequester
 **/
public abstract class BaseRequester {
    /**
     * Tag set on every QSRequest, so all requests built by this requester can be cancelled
     * together through the queue by this tag.
     */
    public static final String VOLLEY_TAG = "imgo_volley_tag";

    /**
     * Tag set on every QSJsonRequest, which keeps those requests apart from the ones tagged with
     * VOLLEY_TAG.
     */
    public static final String STATISTICS_TAG = "imgo_statistics_tag";

    public static final String SP_KEY = "imgo_requester_netlib";

    /**
     * get request queue
     *
     * @return the request queue
     */
    protected RequestQueue getVolleyRequestQueue() {
        // May be null. Each request method checks for that and silently sends nothing.
        return QSApplication.getVolleyRequestQueue();
    }

    /**
     * public method, the response body is not parsed,
     * only a successful response body and its statusCode are called back.
     *
     * @param url             request URL
     * @param listener        callback interface
     * @param timeoutMillisec time out in millisecond, -1 for the default time out
     * @param <T>             JsonEntity subclass
     */
    public <T extends JsonEntity> void getDirect(final String url, final RequestListener listener, final int timeoutMillisec) {
        // With no queue the call returns and the listener is never called, not even for an error.
        final RequestQueue requestQueue = getVolleyRequestQueue();
        if (requestQueue == null) {
            return;
        }

        ImgoResponseListener<QSResponse> okListener = new ImgoResponseListener<QSResponse>() {
            private QSRequest request;

            @Override
            public void setRequest(Object req) {
                this.request = (QSRequest) req;
            }

            @Override
            public void onResponse(QSResponse response) {
                String responseBody = response.response;
                try {
                    int statusCode = response.statusCode;
                    // Passes the raw body and HTTP status on without parsing it. A JSONException
                    // thrown by the listener is turned into an error callback instead.
                    callbackSuccess(listener, responseBody, statusCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    QSErrorResponse errorResponse = new QSErrorResponse();
                    errorResponse.statusCode = response.statusCode;
                    errorResponse.throwable = e;
                    callbackError(listener, errorResponse);
                }
            }
        };

        // error callback
        ImgoErrorResponseListener errListener = new ImgoErrorResponseListener() {
            private QSRequest request;

            @Override
            public void setRequest(Object request) {
                this.request = (QSRequest) request;
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are logged and passed on to the listener as an error callback.
                LogUtils.d("volley", "get error, cuz:" + volleyError.toString());
                doVolleyFailed(request, false, volleyError.getMessage(), volleyError, listener, null);
            }
        };

        QSRequest stringRequest = null;
        // A timeout of -1 picks the QSRequest constructor that uses its own default timeout. Any
        // other value is used as the timeout in milliseconds.
        if (timeoutMillisec == -1) {
            stringRequest = new QSRequest(Request.Method.GET, url, new HashMap<String, String>(), okListener, errListener);
        } else {
            stringRequest = new QSRequest(Request.Method.GET, url, new HashMap<String, String>(), okListener, errListener, timeoutMillisec);
        }
        requestQueue.add(stringRequest);
    }

    /**
     * public method, send a GET request and parse the response body to the given JsonEntity subclass.
     *
     * @param url       request URL
     * @param params    request params
     * @param clazz     the subclass of JsonEntity to parse response data
     * @param loader    loadstatus vs loader view in UI
     * @param listener  callback interface
     * @param <T>       JsonEntity subclass
     */
    public synchronized <T extends JsonEntity> void get(final String url,
                                                        final JsonHashMap<String, String> params, final Class<T> clazz,
                                                        final LoadStatus loader, final RequestListener listener) {
        // Always a GET with caching off. The synchronized lock covers only the enqueue, not the
        // later callbacks.
        doVolleyRequest(true, false, url, params, clazz, loader, listener);
    }

    /**
     * do different request with UI callback
     *
     * @param isGet          true for a GET request, false for a POST request
     * @param fromCache      whether the parsed response body should be cached
     * @param url            request URL
     * @param params         request params
     * @param clazz          the subclass of JsonEntity to parse response data
     * @param loader         loadstatus vs loader view in UI
     * @param listener       callback interface
     * @param <T>            JsonEntity subclass
     */
    protected <T extends JsonEntity> void doVolleyRequest(final boolean isGet, final boolean fromCache,
                                                          final String url, final JsonHashMap<String, String> params, final Class<T> clazz,
                                                          final LoadStatus loader, final RequestListener listener) {
        // get require queue and check effective
        RequestQueue requestQueue = getVolleyRequestQueue();
        // With no queue nothing is sent and neither the listener nor the loader is told.
        if (requestQueue == null) {
            return;
        }
        // Resolved once, so the same URL is logged, used for the request and used as the cache
        // key.
        String realUrl = getRealUrl(url);

        // params must not be null here, or this line throws before any request is made.
        LogUtils.d("volley", "doVolleyRequest - " + realUrl + " params:" + params.toString());

        if (isGet) {
            // success callback
            ImgoResponseListener<QSResponse> okListener = new ImgoResponseListener<QSResponse>() {
                private QSRequest request;
                @Override
                public void setRequest(Object req) {
                    this.request = (QSRequest) req;
                }

                @Override
                public void onResponse(QSResponse response) {
                    LogUtils.d("volley", "response - code:" + response.statusCode + ", response:" + response.response);
                    doVolleySuc(request, response, realUrl, params, clazz, loader, listener, fromCache);
                }
            };

            // error callback
            ImgoErrorResponseListener errListener = new ImgoErrorResponseListener() {
                private QSRequest request;
                @Override
                public void setRequest(Object request) {
                    this.request = (QSRequest) request;
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LogUtils.d("volley", "get error, cuz:" + volleyError.toString());
                    NetworkResponse response = volleyError.networkResponse;
                    int statusCode = -1;
                    if (response != null) {
                        statusCode = response.statusCode;
                    }
                    doVolleyFailed(request, false, volleyError.getMessage(), volleyError, listener, loader);
                }
            };
            // get new request, and add it to the queue
            QSRequest stringRequest = new QSRequest(Request.Method.GET, realUrl, params, okListener, errListener);
            // The listeners keep a reference to the request so doVolleySuc and doVolleyFailed can
            // receive it. The request must be set before it is added to the queue.
            okListener.setRequest(stringRequest);
            errListener.setRequest(stringRequest);
            requestQueue.add(stringRequest);

        } else {
            // success callback
            ImgoResponseListener<QSResponse> okListener = new ImgoResponseListener<QSResponse>() {
                private QSRequest request;
                @Override
                public void setRequest(Object req) {
                    this.request = (QSRequest) req;
                }

                @Override
                public void onResponse(QSResponse response) {
                    LogUtils.d("volley", "response - code:" + response.statusCode + ", response:" + response.response);
                    doVolleySuc(request, response, realUrl, params, clazz, loader, listener, fromCache);
                }
            };

            // error callback
            ImgoErrorResponseListener errListener = new ImgoErrorResponseListener() {
                private QSRequest request;
                @Override
                public void setRequest(Object request) {
                    this.request = (QSRequest)request;
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A null error is ignored without any callback.
                    if (volleyError != null) {
                        LogUtils.d("volley", "get error, cuz:" + volleyError.toString());
                        NetworkResponse response = volleyError.networkResponse;
                        int statusCode = -1;
                        if (response != null) {
                            statusCode = response.statusCode;
                        }
                        doVolleyFailed(request, false, volleyError.getMessage(), volleyError, listener, loader);
                    }
                }
            };
            // get new request, and add it to the queue
            QSRequest stringRequest = new QSRequest(Request.Method.POST, realUrl, params, okListener, errListener);
            okListener.setRequest(stringRequest);
            errListener.setRequest(stringRequest);
            requestQueue.add(stringRequest);
        }

    }

    /**
     * get real URL by adding base url to request URL
     *
     * @param url relative URL in API
     * @return URL combined with ApiConfig.currentBaseUrl and url
     */
    protected String getRealUrl(String url) {
        String realUrl = url;
        if (!url.startsWith("http://")) {
            realUrl = ApiConfig.currentBaseUrl + url;
        }
        return realUrl;
    }

    /**
     * dealing with network response in successful format
     *
     * @param request  base request inherited from Volley request
     * @param response successful response include the response body
     * @param url      request URL
     * @param params   request parameters
     * @param clazz    the subclass of JsonEntity to parse response body
     * @param loader   loadstatus vs loader view in UI
     * @param listener callback interface
     * @param <T>      JsonEntity isntance
     */
    protected <T extends JsonEntity> void doVolleySuc(final Request request, final QSResponse response, final String url, final JsonHashMap<String, String> params, final Class<T> clazz, final LoadStatus loader, final RequestListener listener, boolean fromCache) {

        if (params != null) {
            LogUtils.d("volley", "responseBody realUrl:" + url + " params:" + params.toString() + " response:" + response.response);
        }

        String responseBody = response.response;
        // With no target class, the raw body string goes to the listener unparsed.
        if (clazz == null) {
            callbackSuccess(listener, responseBody);
        } else {
            try {
                T jsonEntity = JSON.parseObject(responseBody, clazz);
                if (fromCache) {
                    // Caches the raw body only after it has parsed without error. A body that
                    // fails to parse is never cached.
                    CacheManager.cache(url, params, responseBody);
                }
                int statusCode = response.statusCode;
                // A non-empty ticket in any parsed response replaces the stored one, and later
                // requests send it in their headers.
                if (jsonEntity != null && !TextUtils.isEmpty(jsonEntity.getTicket())) {
                    PrefsStore.putString("ticket", jsonEntity.getTicket());
                }
                callbackSuccess(listener, jsonEntity);
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    // Second parse into the base JsonEntity, to read the server status from a body
                    // that did not fit clazz. A non-zero status updates the loader.
                    JsonEntity jsonEntity = (JsonEntity) JSON.parseObject(responseBody, JsonEntity.class);
                    if (jsonEntity != null) {
                        int status = jsonEntity.getStatus();
                        if (status != 0) {
                            refreshLoader(loader, jsonEntity.getStatus(), fromCache);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                QSErrorResponse errorResponse = new QSErrorResponse();
                errorResponse.statusCode = response.statusCode;
                errorResponse.throwable = e;
                // parseFailed is true because the HTTP exchange succeeded and only the parsing
                // failed. The raw body is passed on as the message.
                doVolleyFailed(request, true, responseBody, e, listener, loader);
            }
        }
    }

    /**
     * dealing with network response in successful format
     *
     * @param request         base request entity
     * @param response        response
     * @param url             real url
     * @param jsonEntity      JSONEntity
     * @param clazz           Class entity
     * @param loader          status loader
     * @param listener        result callback
     * @param fromCache       from cache
     * @param <T>             JsonEntity subclass
     */
    protected <T extends JsonEntity> void doVolleySuc(final Request request, final QSResponse response, final String url, final String jsonEntity, final Class<T> clazz, final LoadStatus loader, final RequestListener listener, boolean fromCache) {

        if (jsonEntity != null) {
            LogUtils.d("volley", "responseBody realUrl:" + url + " jsonEntity:" + jsonEntity + " response:" + response.response);
        }
        String responseBody = response.response;
        if (clazz == null) {
            callbackSuccess(listener, responseBody);
        } else {
            try {
                T jsonObject = JSON.parseObject(responseBody, clazz);
                if (fromCache) {
                    // Here the cache key is the URL plus the jsonEntity string, not a params map.
                    CacheManager.cache(url, jsonEntity, responseBody);
                }
                callbackSuccess(listener, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    JsonEntity JsonEntity = (JsonEntity) JSON.parseObject(responseBody, JsonEntity.class);
                    if (JsonEntity != null) {
                        int status = JsonEntity.getStatus();
                        if (status != 0) {
                            refreshLoader(loader, JsonEntity.getStatus(), fromCache);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                QSErrorResponse errorResponse = new QSErrorResponse();
                errorResponse.statusCode = response.statusCode;
                errorResponse.throwable = e;
                doVolleyFailed(request, true, responseBody, e, listener, loader);
            }
        }
    }

    /**
     * dealing with network response in unsuccessful format
     *
     * @param request       base request inherited from Volley request
     * @param parseFailed   mark to determine if volley parsing failed with 200 protocol
     * @param response      error response
     * @param error         error object
     * @param listener      callback interface
     * @param loader        loadstatus vs loader view in UI
     */
    protected void doVolleyFailed(Request request, boolean parseFailed, String response, Throwable error, RequestListener listener, LoadStatus loader) {
        // error must not be null, or this line throws before the listener is told.
        LogUtils.d("volley", "doVolleyFailed params: responseBody:" + response + " error:" + error.toString());
        NetworkResponse networkResponse = null;
        if (error instanceof VolleyError) {
            VolleyError volleyError = (VolleyError) error;
            networkResponse = volleyError.networkResponse;
        }
        QSErrorResponse errorResponse = new QSErrorResponse();
        if (networkResponse != null) {
            errorResponse.statusCode = networkResponse.statusCode;
            errorResponse.errorMsg = error.getMessage();
            errorResponse.throwable = error;
        } else {
            // When there is no network response, as with a timeout, no connection, or a parse
            // failure, the status is reported as 404.
            errorResponse.statusCode = 404;
            errorResponse.errorMsg = error.getMessage();
            errorResponse.throwable = error;
        }

        callbackError(listener, errorResponse);
        // Passes fromCache as false, so the loader is told about the failure.
        refreshLoader(loader, 20001, false);
    }

    /**
     * refresh the status of error response on screen
     *
     * @param loader     loadStatus vs UI component
     * @param statusCode http error code
     * @param fromCache  the result come from cache
     */
    protected void refreshLoader(LoadStatus loader, int statusCode, boolean fromCache) {
        // Does nothing when there is no loader or when the result came from the cache.
        if (loader != null && !fromCache) {
            switch (statusCode) {
                case 20001:
                    loader.loadFailure();
                    break;
                case 20000:
                    loader.loadStart();
                    break;
                case 200:
                    loader.loadSuccess();
                    break;
                // 20003 leaves the loader as it is. Any code not listed counts as a failure.
                case 20003:
                    break;
                default:
                    loader.loadFailure();
                    break;
            }
        }
    }

    /**
     * call back to system, on failed
     *
     * @param listener {@link com.dallelin.pay.network.base.RequestListener}
     * @param object   result
     */
    protected void callbackError(RequestListener listener,
                                 QSErrorResponse object) {
        // Every callback goes through isListenerValid, so a null or invalid listener gets nothing.
        if (isListenerValid(listener)) {
            listener.onErrorWithDNS(object);
        }
    }

    /**
     * call back to system, on success
     *
     * @param listener {@link com.dallelin.pay.network.base.RequestListener}
     * @param object   result
     */
    protected void callbackSuccess(RequestListener listener,
                                   JsonEntity object) {
        if (isListenerValid(listener)) {
            listener.onSuccess(object);
        }
    }

    /**
     * call back to system, on success
     *
     * @param listener {@link com.dallelin.pay.network.base.RequestListener}
     * @param object   result
     */
    protected void callbackSuccess(RequestListener listener,
                                   String object) {
        if (isListenerValid(listener)) {
            listener.onSuccess(object);
        }
    }

    /**
     * call back to system, on success
     *
     * @param listener listener {@link com.dallelin.pay.network.base.RequestListener}
     * @param object   result
     */
    protected void callbackSuccess(RequestListener listener,
                                   String object, int resultCode) {
        if (isListenerValid(listener)) {
            listener.onSuccess(object, resultCode);
        }
    }

    /**
     * validate the listener
     *
     * @param listener {@link com.dallelin.pay.network.base.RequestListener}
     * @return true: valid; false: invalid
     */
    protected boolean isListenerValid(RequestListener listener) {
        // A null listener counts as invalid.
        return listener != null ? listener.isValid() : false;
    }

    /**
     * request listener
     *
     * @param <T> response type
     */
    public class ImgoResponseListener<T> implements Response.Listener<T> {
        /**
         * Empty base class. The anonymous subclasses store the request passed to setRequest.
         */
        @Override
        public void onResponse(T response) {
        }

        public void setRequest(Object request) {

        }
    }

    /**
     * error listener callback
     */
    public static class ImgoErrorResponseListener implements Response.ErrorListener {
        /**
         * The default setRequest does nothing. Subclasses override it to keep the request.
         */
        public void setRequest(Object request) {

        }

        @Override
        public void onErrorResponse(VolleyError error) {

        }
    }
}
