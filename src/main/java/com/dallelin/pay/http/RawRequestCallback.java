/*
 * Adds forms of the reply chain that also receive originData, the reply as text: deliverSuccess
 * and deliverFailure route into the four-argument onSuccess and onFailure, whose defaults drop the
 * text and hand on to the chain of RequestCallback.
 */
package com.dallelin.pay.http;

import com.dallelin.pay.network.entity.AppBaseResult;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * A {@link RequestCallback} that is also handed the reply as text.
 */
public class RawRequestCallback<T extends JsonEntity> extends RequestCallback<T> {

    @Override
    void deliverSuccess(int statusCode, T response, String originData) {
        // Only AppBaseResult replies get the text; replies of other types take the plain
        // success(response, code) path.
        if (response instanceof AppBaseResult) {
            onSuccess(statusCode, (AppBaseResult) response, originData);
        } else {
            super.deliverSuccess(statusCode, response, originData);
        }
    }

    @Override
    void deliverFailure(int statusCode, String content, Throwable error, String originData) {
        onFailure(statusCode, content, error, originData);
    }

    public void onSuccess(int statusCode, AppBaseResult responseData, String originData) {
        onSuccess(statusCode, responseData);
    }

    public void onFailure(int statusCode, String content, Throwable error, String originData) {
        onFailure(statusCode, content, error);
    }
}
