/*
 * Volley request that decodes a response body as JSON with Gson into a given JsonEntity subclass,
 * then sorts the result by the entity's own status checks. An OK status stores any non-empty
 * ticket in preferences and can pass the entity through a DataConverter before Volley hands it to
 * the listener. A non-OK status becomes a TokenError or BusinessError, and a bad or empty body
 * becomes a ParseError or UnawareError. Headers start as HeaderUtil's map, and form parameters
 * come from setPostParams; both are chaining setters meant to be called before the request is
 * queued.
 */
package com.dallelin.pay.refactor.net.volley;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.net.volley.error.BusinessError;
import com.dallelin.pay.refactor.net.volley.error.TokenError;
import com.dallelin.pay.refactor.net.volley.error.UnawareError;
import com.dallelin.pay.refactor.picker.LogUtil;
import com.dallelin.pay.refactor.picker.PrefsUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class JsonRequest<T extends JsonEntity> extends Request<T> {

    private final Response.Listener<T> listener;
    private Class<T> dataClass = null;
    /**
     * When null, the parsed entity is delivered unchanged; it only takes effect if set before the
     * queue parses the response.
     */
    private DataConverter<T> converter = null;
    private Map<String, String> headParams = null;
    private Map<String, String> postParams = null;

    private static final String LOG_TAG = "volley";

    @Override
    protected void deliverResponse(T response) {
        deliverEntity(response);
    }

    /**
     * Each request gets a 75-second timeout with one retry, and a backoff multiplier of 1.0 keeps
     * the retry's timeout at 75 seconds too.
     */
    public JsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.dataClass = clazz;
        this.listener = listener;
        /**
         * 设置超时重试
         */
        setRetryPolicy(new DefaultRetryPolicy(75000, 1, 1.0F));

        setHeadParams(HeaderUtil.getHeadMap());
    }

    /**
     * Runs on a Volley worker thread, so the ticket save and the converter also run off the main
     * thread. Falling out of the try means the body was empty or Gson produced null, which ends in
     * UnawareError.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the Content-Type header; Volley's parser falls
            // back to ISO-8859-1 when none is given.
            String jsonString = new String(response.data,
                    com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers)).toString();
            LogUtil.i(LOG_TAG, jsonString);
            if (!TextUtils.isEmpty(jsonString)) {
                T t = new Gson().fromJson(jsonString, dataClass);
                if (t != null) {
                    if (t.isServerResponseOk()) {
                        if (!TextUtils.isEmpty(t.getTicket())) {
                            // Written only on an OK status, so an error response never overwrites
                            // the stored ticket.
                            PrefsUtil.saveValue("ticket", t.getTicket());
                        }
                        if (converter != null) {
                            T entity = converter.dataConvert(t);
                            return Response.success(entity, com.android.volley.toolbox.HttpHeaderParser
                                    .parseCacheHeaders(response));
                        } else {
                            return Response.success(t, com.android.volley.toolbox.HttpHeaderParser
                                    .parseCacheHeaders(response));
                        }
                    } else {
                        // Token failures get their own error type so callers can tell them apart
                        // from other non-OK statuses; a null message becomes an empty string.
                        if (t.isTokenErrorStatus()) {
                            return Response.error(new TokenError());
                        }
                        return Response.error(new BusinessError(t.getStatus(), t.getMsg() != null ? t.getMsg() : ""));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
        return Response.error(new UnawareError("未知错误"));
    }

    protected void deliverEntity(T response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null header map falls back to Volley's default headers.
        return headParams != null ? headParams : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A null or empty map makes Volley send no form body.
        return postParams;
    }

    public JsonRequest<T> setIDataConverter(DataConverter<T> dataConverter) {
        this.converter = dataConverter;
        return this;
    }

    public JsonRequest<T> setPostParams(Map<String, String> postParams) {
        this.postParams = postParams;
        return this;
    }

    public JsonRequest<T> setHeadParams(Map<String, String> headParams) {
        this.headParams = headParams;
        return this;
    }

}
