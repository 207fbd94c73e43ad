/*
 * Issues app HTTP calls through a Volley queue obtained from the base requester, turning the
 * caller's url into a full one with getRealUrl before sending. Plain get and post calls hand their
 * work to doVolleyRequest, optionally answering first from CacheManager. The upload and JSON-body
 * calls build their own Volley request and a pair of callback objects. After construction, each
 * callback gets a back-reference to that request, and a response or error is routed to doVolleySuc
 * or doVolleyFailed along with the request, the full url and the caller's RequestListener. If no
 * queue is available at send time, those methods return without calling any listener.
 */
package com.dallelin.pay.network;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallelin.pay.network.base.UploadImage;
import com.dallelin.pay.network.base.FileUploadRequest;
import com.dallelin.pay.network.base.ImageUploadRequest;
import com.dallelin.pay.http.FileInfoHolder;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.network.base.BaseRequester;
import com.dallelin.pay.network.base.QSJsonRequest;
import com.dallelin.pay.network.base.QSResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.cache.CacheManager;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Methods marked synchronized lock on this instance, so a cache lookup and the enqueue for one get
 * or post call are not interleaved with another synchronized call on the same requester; the
 * upload and JSON methods take no lock.
 */
public class NetRequester extends BaseRequester {


    /**
     * get请求
     * @param url
     * @param params
     * @param cls
     * @param listener
     * @param <T>
     */
    @Override
    public synchronized <T extends JsonEntity> void get(String url, JsonHashMap<String, String> params, Class<T> cls, LoadStatus loadStatus, RequestListener listener){
        // Passes true as the first flag, where the post overloads pass false; the second flag is
        // false here.
        doVolleyRequest(true, false, this.getRealUrl(url), params, cls,loadStatus, listener);
    }

    /**
     * get请求
     * @param url
     * @param params
     * @param cls
     * @param listener
     * @param <T>
     */
    public synchronized <T extends JsonEntity> void get(String url, JsonHashMap<String, String> params, Class<T> cls, LoadStatus loadStatus, RequestListener listener, boolean needCache){
        // The full url is used only for the network request; the cache lookup below is keyed by
        // the url as passed in, together with params.
        String realUrl = this.getRealUrl(url);
        if(needCache){
            T result = CacheManager.getCache(url, params, cls);
            if(result != null){
                // A cache hit is delivered synchronously on the calling thread and returns early,
                // so no request is queued and loadStatus is never passed on.
                listener.onSuccess(result);
                return;
            }
        }
        // On a miss the request goes out with the second flag false, even when needCache is true.
        doVolleyRequest(true, false, realUrl, params, cls, loadStatus,listener);
    }
    /**
     * post请求
     * @param url
     * @param params
     * @param cls
     * @param listener
     * @param <T>
     */
    public synchronized <T extends JsonEntity> void post(String url, JsonHashMap<String, String> params, Class<T> cls,LoadStatus loadStatus, RequestListener<T> listener){
        doVolleyRequest(false, false, this.getRealUrl(url), params, cls,loadStatus, listener);
    }

    /**
     * post请求
     * @param url
     * @param params
     * @param cls
     * @param listener
     * @param <T>
     */
    public synchronized <T extends JsonEntity> void post(String url, JsonHashMap<String, String> params, Class<T> cls,LoadStatus loadStatus, RequestListener<T> listener, boolean needCache){
        String realUrl = this.getRealUrl(url);
        if(needCache){
            T result = CacheManager.getCache(url, params, cls);
            if(result != null){
                listener.onSuccess(result);
                return;
            }
        }
        // Unlike the get overload, needCache is forwarded as the second flag on a miss, so the
        // cache setting travels with the request.
        doVolleyRequest(false, needCache, realUrl, params, cls,loadStatus, listener);
    }
    /**
     * 上传文件
     * @param url
     * @param file
     * @param cls
     * @param listener
     * @param errorListener
     * @param <T>
     */
    public <T extends JsonEntity> void uploadImg(String url, Bitmap file, Class<T> cls, Response.Listener<T> listener, Response.ErrorListener errorListener){
        // A single bitmap is wrapped in a one-element list. The url is used as given, without
        // getRealUrl, and the Volley listeners are passed straight through rather than going
        // through doVolleySuc or doVolleyFailed.
        RequestQueue queue = getVolleyRequestQueue();
        if(queue != null){
            List<UploadImage> images = new ArrayList<UploadImage>();
            images.add(new UploadImage(file));
            queue.add(new ImageUploadRequest<T>(url, images, cls, listener, errorListener));
        }
    }

    /**
     * Sends one file plus form fields as a multipart upload. params and fileInfo must be non-null,
     * because both are dereferenced before the request is built.
     */
    public <T extends JsonEntity> void uploadImageMultipart(String url, final JsonHashMap<String,String> params, final FileInfoHolder.FileInfo fileInfo, final Class<T> cls, final LoadStatus loadStatus, final RequestListener<T> listener){
        RequestQueue queue = getVolleyRequestQueue();

        if(queue != null){
            final String realUrl = this.getRealUrl(url);
            LogUtils.d("volley","doVolleyRequest - "+realUrl+" params:"+params.toString());
            // The listener is created before the request exists because the request's constructor
            // needs it; its request field is filled later by setRequest.
            ImgoResponseListener<QSResponse> responseListener = new ImgoResponseListener<QSResponse> (){
                private FileUploadRequest request;

                @Override
                public void setRequest(Object request){
                    this.request = (FileUploadRequest) request;
                }

                @Override
                public void onResponse(QSResponse response){
                    LogUtils.d("volley", "response:"+response);
                    // Passes false as the final flag, the slot where the caching JSON variant
                    // passes useCache, and forwards the caller's loadStatus.
                    doVolleySuc(request, response, realUrl, params, cls, loadStatus,listener, false);
                }
            };

            ImgoErrorResponseListener errorListener = new ImgoErrorResponseListener(){
                private FileUploadRequest request;

                @Override
                public void setRequest(Object request){
                    this.request = (FileUploadRequest) request;
                }

                @Override
                public void onErrorResponse(VolleyError error){
                    // A null error is ignored, so in that case the caller's listener gets no
                    // callback at all.
                    if(error != null){
                        LogUtils.d("volley", "get error, cuz:" + error.toString());
                        NetworkResponse networkResponse = error.networkResponse;
                        doVolleyFailed(request, false,error.getMessage(), error, listener,loadStatus);
                    }
                }
            };

            FileUploadRequest imageRequest =
                    new FileUploadRequest(realUrl, errorListener, responseListener, fileInfo.fileName, fileInfo.file, params);
            // Both back-references must be set before queue.add; a callback that ran with the
            // field still unset would hand null as the request to doVolleySuc or doVolleyFailed.
            responseListener.setRequest(imageRequest);
            errorListener.setRequest(imageRequest);
            queue.add(imageRequest);
        }
    }

    /**
     * post请求
     * @param url
     * @param jsonEntity
     * @param cls
     * @param listener
     * @param <T>
     */
    public <T extends JsonEntity> void postByJsonEntity(String url, final String jsonEntity, final Class<T> cls, final RequestListener<T> listener){
        // Sends jsonEntity as the POST body through QSJsonRequest. No cache is read or written,
        // and null is passed where the form variants pass loadStatus, so no load status is
        // reported.
        RequestQueue queue = getVolleyRequestQueue();

        if(queue != null){
            final String realUrl = this.getRealUrl(url);
            // jsonEntity must be non-null here, since it is dereferenced for the log line before
            // any request is built.
            LogUtils.d("volley","doVolleyRequest - "+realUrl+" json:"+jsonEntity.toString());
            ImgoResponseListener<QSResponse> responseListener = new ImgoResponseListener<QSResponse> (){
                private QSJsonRequest request;

                @Override
                public void setRequest(Object request){
                    this.request = (QSJsonRequest) request;
                }

                @Override
                public void onResponse(QSResponse response){
                    LogUtils.d("volley", "response - code:" + response.statusCode + ", response:" + response.response);
                    // jsonEntity fills the params slot of doVolleySuc, so the result is tied to
                    // the JSON body string rather than a map.
                    doVolleySuc(request, response, realUrl, jsonEntity, cls, null,listener, false);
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
                    if(error != null){
                        LogUtils.d("volley", "get error, cuz:" + error.toString());
                        NetworkResponse networkResponse = error.networkResponse;
                        int code = networkResponse != null ? networkResponse.statusCode : 404;
                        // Failures go to the shared handler with the first flag false and no
                        // loadStatus, matching the success path.
                        doVolleyFailed(request, false,error.getMessage(), error, listener,null);
                    }
                }
            };

            QSJsonRequest imageRequest =
                    new QSJsonRequest(Request.Method.POST, realUrl, jsonEntity, responseListener, errorListener){

                    };
            // The same wiring order as the multipart upload applies: set both back-references,
            // then enqueue.
            responseListener.setRequest(imageRequest);
            errorListener.setRequest(imageRequest);
            queue.add(imageRequest);
        }
    }
    /**
     * post请求
     * @param url
     * @param jsonEntity
     * @param cls
     * @param listener
     * @param <T>
     */
    public <T extends JsonEntity> void postByJsonEntity(String url, final String jsonEntity, final Class<T> cls, final RequestListener<T> listener,boolean useCache){
        // With useCache, a cached entity keyed by the raw url and the JSON string short-circuits
        // the call before any queue is touched.
        final String realUrl = this.getRealUrl(url);
        if(useCache){
            T result = CacheManager.getCache(url, jsonEntity, cls);
            if(result != null){
                // As with get and post, the hit is delivered synchronously and nothing is logged
                // or queued.
                listener.onSuccess(result);
                return;
            }
        }
        // The queue is fetched only after the cache check, so a cache hit still answers even when
        // no queue is available.
        RequestQueue queue = getVolleyRequestQueue();

        if(queue != null){
            LogUtils.d("volley","doVolleyRequest - "+realUrl+" json:"+jsonEntity.toString());
            ImgoResponseListener<QSResponse> responseListener = new ImgoResponseListener<QSResponse> (){
                private QSJsonRequest request;

                @Override
                public void setRequest(Object request){
                    this.request = (QSJsonRequest) request;
                }

                @Override
                public void onResponse(QSResponse response){
                    LogUtils.d("volley", "response - code:" + response.statusCode + ", response:" + response.response);
                    // useCache is handed to doVolleySuc in the same slot where the other JSON
                    // variant passes false, so only this overload can carry the cache flag into
                    // success handling.
                    doVolleySuc(request, response, realUrl, jsonEntity, cls, null,listener, useCache);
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
                    if(error != null){
                        LogUtils.d("volley", "get error, cuz:" + error.toString());
                        NetworkResponse networkResponse = error.networkResponse;
                        int code = networkResponse != null ? networkResponse.statusCode : 404;
                        // Errors are never cached or retried here; the listener is told through
                        // doVolleyFailed with no loadStatus.
                        doVolleyFailed(request, false,error.getMessage(), error, listener,null);
                    }
                }
            };

            QSJsonRequest imageRequest =
                    new QSJsonRequest(Request.Method.POST, realUrl, jsonEntity, responseListener, errorListener){

                    };
            responseListener.setRequest(imageRequest);
            errorListener.setRequest(imageRequest);
            queue.add(imageRequest);
        }
    }

    /**
     * post请求
     * @param url
     * @param jsonEntity
     * @param params
     * @param cls
     * @param listener
     * @param <T>
     */
    public <T extends JsonEntity> void postByJsonEntityByForm(String url, final String jsonEntity, final JsonHashMap<String, String> params, final Class<T> cls, final RequestListener<T> listener){
        // Follows the same flow as postByJsonEntity without caching, but params also reach the
        // request through the getParams override below.
        RequestQueue queue = getVolleyRequestQueue();

        if(queue != null){
            final String realUrl = this.getRealUrl(url);
            // Only the JSON body is logged; the form params are not included in this log line.
            LogUtils.d("volley","doVolleyRequest - "+realUrl+" json:"+jsonEntity.toString());
            ImgoResponseListener<QSResponse> responseListener = new ImgoResponseListener<QSResponse> (){
                private QSJsonRequest request;

                @Override
                public void setRequest(Object request){
                    this.request = (QSJsonRequest) request;
                }

                @Override
                public void onResponse(QSResponse response){
                    LogUtils.d("volley", "response - code:" + response.statusCode + ", response:" + response.response);
                    doVolleySuc(request, response, realUrl, jsonEntity, cls, null,listener, false);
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
                    if(error != null){
                        LogUtils.d("volley", "get error, cuz:" + error.toString());
                        NetworkResponse networkResponse = error.networkResponse;
                        int code = networkResponse != null ? networkResponse.statusCode : 404;
                        doVolleyFailed(request, false,error.getMessage(), error, listener,null);
                    }
                }
            };

            QSJsonRequest imageRequest =
                    new QSJsonRequest(Request.Method.POST, realUrl, jsonEntity, responseListener, errorListener){
                @Override
                protected Map<String, String> getParams()
                        throws AuthFailureError {
                    // Returns the caller's map itself rather than a copy, so changes the caller
                    // makes to it before Volley reads it are seen by the request.
                    return params;
                }
            };
            responseListener.setRequest(imageRequest);
            errorListener.setRequest(imageRequest);
            // The request is enqueued only after both callbacks hold it, so success and failure
            // handling always receive this request object.
            queue.add(imageRequest);
        }
    }
}
