/*
 * Sends HTTP requests through the statistics request queue that QSApplication supplies. GET and
 * form POST calls go to inherited BaseRequester helpers. The two postForStatistics overloads build
 * a POST themselves with caller-supplied headers: one sends a JSON string body, the other sends
 * form parameters. In both, the success and error listeners are created first and are handed the
 * request before it is queued. Their callbacks then pass that request on to doVolleySuc or to the
 * overridden doVolleyFailed, which turns failures into a QSErrorResponse for the listener.
 */
package com.dallelin.pay.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.network.base.BaseRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.QSJsonRequest;
import com.dallelin.pay.network.base.QSRequest;
import com.dallelin.pay.network.base.QSResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.util.Map;

public class NetStatisticsRequester extends BaseRequester {

    /**
     * Each postForStatistics call fetches its queue from here, so the requests it builds are added
     * to the statistics queue.
     */
    @Override
    protected RequestQueue getVolleyRequestQueue(){
        return QSApplication.getStatisticsRequestQueue();
    }

    /**
     * Forwards to the inherited getDirect with the enter mode unchanged. Like the other public
     * entry points it is synchronized, so calls on one instance set up their requests one at a
     * time.
     */
    public synchronized void get(String url, RequestListener listener,int enterMode){
        this.getDirect(url, listener,enterMode);
    }

    /**
     * get请求
     * @param url
     * @param params
     * @param listener
     */
    public synchronized void get(String url, JsonHashMap<String, String> params, RequestListener listener){
        // The first flag is true here and false in the form post below; every other argument is
        // the same.
        doVolleyRequest(true, false, url, params, null,null, listener);
    }
    public synchronized void post(String url, JsonHashMap<String, String> params, RequestListener listener) {
        doVolleyRequest(false, false, url, params, null,null,listener);
    }
    public synchronized void post(String url,JsonHashMap<String, String> params,String content,RequestListener listener) {
        // The params map is passed in the header position, so it is sent as HTTP headers, and
        // content becomes the request body.
        postForStatistics(url,content,params,listener);
    }

    /**
     * The status code comes from the VolleyError's network response when there is one, otherwise
     * 404. For example, a VolleyError carrying a 500 response gives statusCode 500, while a
     * VolleyError with no response, or any other Throwable, gives 404. The listener is called only
     * when needCache is false; request, errorMsg and loadStatus are not read.
     */
    @Override
    protected void doVolleyFailed(com.android.volley.Request request, boolean needCache, String errorMsg, Throwable throwable, RequestListener listener, LoadStatus loadStatus) {
        NetworkResponse networkResponse = null;
        if(throwable instanceof VolleyError){
            networkResponse = ((VolleyError)throwable).networkResponse;
        }
        QSErrorResponse error = new QSErrorResponse();
        if(networkResponse != null){
            error.statusCode = networkResponse.statusCode;
            error.errorMsg = throwable.getMessage();
            error.throwable = throwable;
        } else{
            error.statusCode = 404;
            error.errorMsg = throwable.getMessage();
            error.throwable = throwable;
        }

        if(!needCache){
            callbackError(listener, error);
        }
    }


    /**
     * Posts jsonEntity as the body of a QSJsonRequest whose headers are headerMap. If the queue is
     * null, nothing is sent and the listener is never called.
     */
    protected void postForStatistics(String url,final String jsonEntity,final JsonHashMap<String,String> headerMap,RequestListener listener){
        RequestQueue queue = getVolleyRequestQueue();

        if(queue != null){
            // realUrl is resolved once and captured by the success listener, so doVolleySuc
            // reports the same URL that was requested.
            final String realUrl = this.getRealUrl(url);
            LogUtils.d("volley","doVolleyRequest - "+realUrl+" params:"+jsonEntity.toString());
            // The listeners are built before the request exists, so each keeps a field that
            // setRequest fills in once the request is constructed.
            ImgoResponseListener<QSResponse> responseListener = new ImgoResponseListener<QSResponse> (){
                private QSJsonRequest request;

                @Override
                public void setRequest(Object request){
                    this.request = (QSJsonRequest) request;
                }

                @Override
                public void onResponse(QSResponse response){
                    LogUtils.d("volley", "response - code:" + response.statusCode + ", response:" + response.response);
                    // headerMap is passed in the slot where doVolleySuc takes the request params.
                    doVolleySuc(request, response, realUrl,headerMap, null, null,listener, false);
                }
            };

            ImgoErrorResponseListener errorListener = new ImgoErrorResponseListener(){
                private QSJsonRequest request;

                @Override
                public void setRequest(Object request){
                    this.request = (QSJsonRequest) request;
                }

                @Override
                public void onErrorResponse(VolleyError error){
                    // A null error is dropped with no callback. Failures are reported with
                    // needCache false, so doVolleyFailed always goes on to callbackError.
                    if(error != null){
                        LogUtils.d("volley", "get error, cuz:" + error.toString());
                        NetworkResponse networkResponse = error.networkResponse;
                        int code = networkResponse != null ? networkResponse.statusCode : 404;
                        doVolleyFailed(request, false,error.getMessage(), error, listener,null);
                    }
                }
            };

            QSJsonRequest QSJsonRequest = new QSJsonRequest(Request.Method.POST, realUrl, jsonEntity, responseListener, errorListener) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Volley asks the request for its headers here and gets the caller's
                    // headerMap.
                    return headerMap;
                }
            };
            // Both setRequest calls come before queue.add, so the callbacks already hold the
            // request when Volley delivers a result.
            responseListener.setRequest(QSJsonRequest);
            errorListener.setRequest(QSJsonRequest);
            queue.add(QSJsonRequest);
        }
    }

    /**
     * post请求
     * @param url
     * @param params
     * @param headerMap
     * @param listener
     * @param <T>
     */
    protected <T extends JsonEntity> void postForStatistics(String url,JsonHashMap<String, String> params,
                                            final JsonHashMap<String,String> headerMap,RequestListener listener){
        // Follows the same flow as the JSON overload, but params is sent as the form body of a
        // QSRequest and is also what doVolleySuc receives. headerMap again supplies the headers,
        // and a null queue again means nothing is sent.
        RequestQueue queue = getVolleyRequestQueue();

        if(queue != null){
            final String realUrl = this.getRealUrl(url);
            LogUtils.d("volley","doVolleyRequest - "+realUrl+" params:"+params.toString());
            ImgoResponseListener<QSResponse> responseListener = new ImgoResponseListener<QSResponse> (){
                private QSRequest request;

                @Override
                public void setRequest(Object request){
                    this.request = (QSRequest) request;
                }

                @Override
                public void onResponse(QSResponse response){
                    LogUtils.d("volley", "response - code:" + response.statusCode + ", response:" + response.response);
                    doVolleySuc(request, response, realUrl,params, null, null,listener, false);
                }
            };

            ImgoErrorResponseListener errorListener = new ImgoErrorResponseListener(){
                private QSRequest request;

                @Override
                public void setRequest(Object request){
                    this.request = (QSRequest) request;
                }

                @Override
                public void onErrorResponse(VolleyError error){
                    // As in the JSON overload, a null error produces no callback, and needCache
                    // false makes doVolleyFailed call the listener.
                    if(error != null){
                        LogUtils.d("volley", "get error, cuz:" + error.toString());
                        NetworkResponse networkResponse = error.networkResponse;
                        int code = networkResponse != null ? networkResponse.statusCode : 404;
                        doVolleyFailed(request, false,error.getMessage(), error, listener,null);
                    }
                }
            };

            com.android.volley.Request imageRequest =
                    new QSRequest(com.android.volley.Request.Method.POST,
                            realUrl,params, responseListener, errorListener){
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            return headerMap;
                        }
                    };
            // As above, the request is attached to both listeners before it is queued.
            responseListener.setRequest(imageRequest);
            errorListener.setRequest(imageRequest);
            queue.add(imageRequest);
        }
    }
}
