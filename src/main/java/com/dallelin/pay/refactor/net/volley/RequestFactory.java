/*
 * Builds JsonRequests for GET and POST calls, with or without a DataConverter, by adapting one
 * ResponseListener into Volley's separate success and error listeners. Each adapter checks the
 * listener for null, so passing null still sends the request but drops the result. The POST
 * variants subclass JsonRequest anonymously so getParams returns the captured map. The requests
 * come back unqueued and still need adding to a RequestQueue, for example through
 * RequestManager.add.
 */
package com.dallelin.pay.refactor.net.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.util.Map;

public final class RequestFactory {

    private RequestFactory() {
    }

    /**
     * onSuccess receives the entity after JsonRequest's status checks. onFailed receives a
     * TokenError, BusinessError, ParseError or UnawareError from parsing, or any Volley network
     * error.
     */
    public static <T extends JsonEntity> Request<?> createGet(String url, Class<T> t, final ResponseListener<T> listener) {
        return new JsonRequest<T>(Request.Method.GET, url, t, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                if (listener != null) {
                    listener.onSuccess(t);
                }
            }

            public void setRequest(Object request) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onFailed(volleyError);
                }
            }

            public void setRequest(Object request) {
            }
        });
    }

    /**
     * Same as createGet, except the converter runs on the parsed OK entity before onSuccess; a
     * null converter behaves like createGet.
     */
    public static <T extends JsonEntity> Request<?> createGetWithConvert(String url, Class<T> t, DataConverter<T> dataConverter, final ResponseListener<T> listener) {
        Request jsonRequest = new JsonRequest<T>(Request.Method.GET, url, t, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                if (listener != null) {
                    listener.onSuccess(t);
                }
            }

            public void setRequest(Object request) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onFailed(volleyError);
                }
            }

            public void setRequest(Object request) {
            }
        }).setIDataConverter(dataConverter);
        return jsonRequest;
    }

    /**
     * params becomes the form body. Because getParams is overridden here, a later setPostParams
     * call on the returned request has no effect, and a null params map sends no body.
     */
    public static <T extends JsonEntity> Request<?> createPost(String url, Class<T> tClass, final Map<String, String> params, final ResponseListener<T> listener) {
        return new JsonRequest<T>(Request.Method.POST, url, tClass, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                if (listener != null) {
                    listener.onSuccess(t);
                }
            }

            public void setRequest(Object request) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onFailed(volleyError);
                }
            }

            public void setRequest(Object request) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
    }

    /**
     * setIDataConverter returns the same instance, so the anonymous subclass with its getParams
     * override is what gets returned.
     */
    public static <T extends JsonEntity> Request<?> createPostWithConvert(String url, Class<T> tClass, final Map<String, String> params, DataConverter<T> dataConverter, final ResponseListener<T> listener) {
        return new JsonRequest<T>(Request.Method.POST, url, tClass, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                if (listener != null) {
                    listener.onSuccess(t);
                }
            }

            public void setRequest(Object request) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onFailed(volleyError);
                }
            }

            public void setRequest(Object request) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        }.setIDataConverter(dataConverter);
    }
}
