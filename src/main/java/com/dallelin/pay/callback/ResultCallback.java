/*
 * Lets a caller receive either a typed result through onSuccess or a string error code through
 * onFailure.
 */
package com.dallelin.pay.callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode);
}
