/*
 * Base for network models: each request is queued on the shared RequestManager under a tag made
 * once from this instance's creation time, so that releasing the model cancels all requests it
 * queued.
 */
package com.dallelin.pay.refactor.base.model;

import com.android.volley.Request;
import com.dallelin.pay.refactor.net.volley.RequestManager;

/**
 * 功能 : Model基类, 由Presenter负责释放.
 */

public abstract class BaseModel implements Releasable {

    //TAG 用于取消请求等操作
    private final String requestTag = String.valueOf(System.currentTimeMillis());

    //添加一个请求, 默认不缓存
    public void addRequest(Request<?> request) {
        addRequest(request, false);
    }

    //添加一个请求, 参数决定该请求是否缓存
    public void addRequest(Request<?> request, boolean isJsonRequest) {
        // Volley's shouldCache flag takes this boolean directly, so the one-argument overload
        // always queues uncached requests.
        request.setShouldCache(isJsonRequest);
        RequestManager.getInstance().add(request, requestTag);
    }

    //取消该所属的所有请求
    public void cancelAllRequest(){
        RequestManager.getInstance().cancel(requestTag);
    }

    @Override
    public void release() {
        cancelAllRequest();
    }

}
