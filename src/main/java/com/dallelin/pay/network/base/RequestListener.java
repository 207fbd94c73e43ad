/*
 * Callback base whose success and error hooks all end in onFinish; subclasses override only the
 * ones they need.
 */
package com.dallelin.pay.network.base;

/**
 * @ClassName: RequestListener
 **/
public abstract class RequestListener<T> {
    public void onSuccess(T response){
        onFinish();
    }
    public void onSuccess(String response){
        onFinish();
    }

    public void onSuccess(String response, int module_response_code){
        onFinish();
    }

    /**
     * BaseRequester's callbackError calls this, and it forwards to onError.
     */
    public void onErrorWithDNS(QSErrorResponse e){
        onError(e);
    }
    public void onError(QSErrorResponse e){
        onFinish();
    }

    public void onStart(){};

    public void onFinish(){};

    public boolean isValid() {
        return true;
    };
}
