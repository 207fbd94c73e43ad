package com.dallelin.pay.http;

import com.dallelin.pay.network.entity.AppBaseResult;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * Outcome of a request made through {@link HttpClient}. Override the methods of the form you need;
 * each default hands on to the next form:
 * <pre>
 * reply:   onSuccess(statusCode, AppBaseResult) -> success(reply, code)
 *          -> onSuccess(reply) when its status is 200, else onError(status, msg) -> onFailure(status, msg)
 * failure: onFailure(statusCode, content, error) -> onFailure(HttpException, msg)
 *          -> failure(statusCode, msg) -> onFailure(status, msg)
 * </pre>
 * onSuccess(statusCode, AppBaseResult) is called only for replies of that type.
 */
public class RequestCallback<T extends JsonEntity> {

    /**
     * A request that got no usable reply: the HTTP status (404 when there was no response) and the
     * cause.
     */
    public static class HttpException extends Exception {
        private final int exceptionCode;

        public HttpException(int exceptionCode, String message, Throwable cause) {
            super(message, cause);
            this.exceptionCode = exceptionCode;
        }

        public int getExceptionCode() {
            return exceptionCode;
        }
    }

    /**
     * Package-private entry point for HttpClient; screens override the public forms instead.
     */
    @SuppressWarnings("unchecked")
    void deliverSuccess(int statusCode, T response, String originData) {
        if (response instanceof AppBaseResult) {
            onSuccess(statusCode, (AppBaseResult) response);
        } else {
            success(response, statusCode);
        }
    }

    void deliverFailure(int statusCode, String content, Throwable error, String originData) {
        onFailure(statusCode, content, error);
    }

    @SuppressWarnings("unchecked")
    public void onSuccess(int statusCode, AppBaseResult responseData) {
        // The unchecked cast holds because deliverSuccess calls this only with a response of type
        // T.
        success((T) responseData, statusCode);
    }

    /**
     * Every parsed reply, whatever its status.
     */
    public void success(T response, int code) {
        // Success only when the status equals JsonEntity.STATUS_OK; a null reply reports the HTTP
        // code with no message.
        if (response != null && response.getStatus() == JsonEntity.STATUS_OK) {
            onSuccess(response);
        } else if (response != null) {
            onError(String.valueOf(response.getStatus()), response.getMsg());
        } else {
            onError(String.valueOf(code), null);
        }
    }

    /**
     * A reply with status 200.
     */
    protected void onSuccess(T response) {
    }

    /**
     * A reply whose status is not 200: the status and the server's message.
     */
    protected void onError(String errorCode, String errorMsg) {
        // By default an error status counts as a failure, so onFailure(String, String) sees both
        // kinds.
        onFailure(errorCode, errorMsg);
    }

    public void onFailure(int statusCode, String content, Throwable error) {
        // Wrapped so that overrides of onFailure(HttpException, String) get the cause.
        onFailure(new HttpException(statusCode, content, error), content);
    }

    protected void onFailure(HttpException e, String s) {
        failure(e.getExceptionCode(), s);
    }

    public void failure(int errorType, String msg) {
        // The status becomes text, e.g. 404 becomes "404".
        onFailure(String.valueOf(errorType), msg);
    }

    /**
     * Any failure, as the status (server or HTTP) and a message.
     */
    public void onFailure(String status, String info) {
    }
}
