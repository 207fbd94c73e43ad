/*
 * Adapts the older screens' calling style onto NetRequester: every method turns its parameter map
 * into string keys and values and hands the request on. For the RequestCallback overloads it also
 * wraps the callback in a RequestListener first. The RequestListener overloads pass the listener
 * through unchanged, so both styles share one NetRequester per HttpClient instance. Callback users
 * see every success reported with status 200 and a JSON text rebuilt from the parsed entity, not
 * the raw reply.
 */
package com.dallelin.pay.http;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.http.upload.UploadParams;
import com.dallelin.pay.network.LoadStatus;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.util.Map;

/**
 * The request helper screens hold as httpClient. The requests themselves are made by
 * {@link NetRequester} (same queue, ticket header and reply parsing); this class takes the
 * parameter maps and callbacks of the older screens and hands them on.
 */
public class HttpClient {

    /**
     * Created with the client and used by every call, so all requests from one HttpClient go
     * through the same NetRequester.
     */
    private final NetRequester requester = new NetRequester();

    public <T extends JsonEntity> void post(String url, JsonHashMap<?, ?> params, Class<T> cls,
                                            LoadStatus loadStatus, RequestCallback<T> callback) {
        requester.post(url, toStringMap(params), cls, loadStatus, adapt(callback));
    }

    public <T extends JsonEntity> void post(String url, JsonHashMap<?, ?> params, Class<T> cls,
                                            LoadStatus loadStatus, RequestListener<T> listener) {
        requester.post(url, toStringMap(params), cls, loadStatus, listener);
    }

    /**
     * Posts the text as the JSON body.
     */
    public <T extends JsonEntity> void postByJsonEntity(String url, String jsonEntity, Class<T> cls,
                                                        RequestCallback<T> callback) {
        requester.postByJsonEntity(url, jsonEntity, cls, adapt(callback));
    }

    public <T extends JsonEntity> void postByJsonEntity(String url, String jsonEntity, Class<T> cls,
                                                        RequestListener<T> listener) {
        requester.postByJsonEntity(url, jsonEntity, cls, listener);
    }

    /**
     * Multipart upload of one file with the parameters as text parts.
     */
    public <T extends JsonEntity> void uploadImageMultipart(String url, JsonHashMap<?, ?> params, UploadParams uploadParams,
                                                            Class<T> cls, LoadStatus loadStatus, RequestCallback<T> callback) {
        // uploadParams must not be null, since toFileInfo is called on it before the request is
        // made.
        requester.uploadImageMultipart(url, toStringMap(params), uploadParams.toFileInfo(), cls, loadStatus, adapt(callback));
    }

    public <T extends JsonEntity> void uploadImageMultipart(String url, JsonHashMap<?, ?> params, UploadParams uploadParams,
                                                            Class<T> cls, LoadStatus loadStatus, RequestListener<T> listener) {
        requester.uploadImageMultipart(url, toStringMap(params), uploadParams.toFileInfo(), cls, loadStatus, listener);
    }

    /**
     * Null params give an empty map. Keys always go through String.valueOf, so a null key becomes
     * "null". Null values stay null and other values are stringified, e.g. {page=2, q=null}
     * becomes {"page"="2", "q"=null}.
     */
    private static JsonHashMap<String, String> toStringMap(Map<?, ?> params) {
        JsonHashMap<String, String> map = new JsonHashMap<String, String>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return map;
    }

    /**
     * A null callback still yields a listener, which then does only what the base onSuccess and
     * onError do.
     */
    private static <T extends JsonEntity> RequestListener<T> adapt(final RequestCallback<T> callback) {
        return new RequestListener<T>() {
            @Override
            public void onSuccess(T response) {
                super.onSuccess(response);
                if (callback != null) {
                    // The status is always 200 here. The text passed as the reply is the entity
                    // serialized again with fastjson, so it holds only what the entity class kept;
                    // a null entity gives null text.
                    callback.deliverSuccess(200, response, response != null ? JSON.toJSONString(response) : null);
                }
            }

            @Override
            public void onError(QSErrorResponse e) {
                super.onError(e);
                if (callback != null) {
                    // The error message fills both the message argument and the reply-text
                    // argument.
                    callback.deliverFailure(e.statusCode, e.errorMsg, e.throwable, e.errorMsg);
                }
            }
        };
    }
}
