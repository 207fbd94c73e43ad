/*
 * Base presenter that holds a view and a model that the subclass builds. It records whether both
 * are bound and turns Volley errors into view callbacks. The constructor rejects any model that is
 * not a BaseModel. release() cancels the model's tagged requests and then drops both references.
 * showError picks one user message per error kind and sends it to the view's onFailed, except
 * token errors, which go to checkTokenFailed.
 */
package com.dallelin.pay.refactor.base.presenter;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dallelin.pay.refactor.base.model.BaseModel;
import com.dallelin.pay.refactor.base.model.Releasable;
import com.dallelin.pay.refactor.base.view.BaseView;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.refactor.net.volley.error.BusinessError;
import com.dallelin.pay.refactor.net.volley.error.TokenError;
import com.dallelin.pay.refactor.net.volley.error.UnawareError;

/**
 * 功能 : 基类Presenter
 */

public abstract class BasePresenter<M extends Releasable, V extends BaseView> implements Presenter{

    protected M model;
    protected V view;
    /**
     * 标志是否正在请求数据中
     */
    protected boolean loading;
    /**
     * 标志model和view是否都已绑定
     */
    private boolean mIsBindMV;

    public BasePresenter(V view) {
        this.model = null;
        this.view = null;
        this.view = view;
        // createModel runs inside this superclass constructor, before the subclass's own field
        // initializers, so it must not depend on them.
        this.model = createModel();
        // The type bound only asks for Releasable, but this check also requires a BaseModel, so
        // the model can queue tagged requests.
        if(model == null || !(model instanceof BaseModel)){
            throw new IllegalStateException("this mModel cannot be null and must extends BaseModel, in:"
                    + getClass().getSimpleName());
        }
        // The model is non-null by this point, so the flag depends on the view alone.
        if(model == null || view == null){
            mIsBindMV = false ;
        }else{
            mIsBindMV = true ;
        }
    }

    protected abstract M createModel();

    public boolean isBindMV(){
        return mIsBindMV;
    }

    @Override
    public boolean isLoading() {
        return loading ;
    }

    @Override
    public void release() {
        if(model != null){
            model.release();
        }
        // After release both references are null, so showError and any use of view must not happen
        // later.
        model = null;
        view = null;
        if(model == null || view == null){
            mIsBindMV = false ;
        }
    }

    /**
     * 转换错误
     */
    protected void showError(VolleyError error){
        // The order of checks decides the message. Server errors come first, then network-type
        // errors, then this app's own error types. Anything else falls through to the generic
        // text.
        if (error instanceof ServerError ) {
            this.view.onFailed("服务暂时不可用");
        }else if (isNetworkError(error) ) {
            // When the device has no connection, every network-type error, including a timeout,
            // reports no connection. A TimeoutError with the network up gives the timeout text
            // instead.
            if (!NetworkUtils.isNetworkAvailable()) {
                this.view.onFailed("当前网络未连接, 请检查");
            }else{// 服务器问题
                if (error instanceof TimeoutError) {
                    this.view.onFailed("服务器连接超时");
                }else{
                    this.view.onFailed("服务器连接错误");
                }
            }
        } else if(error instanceof TokenError){
            // A token failure calls a dedicated view hook instead of showing a message.
            this.view.checkTokenFailed();//token失败
        } else if(error instanceof BusinessError){
            // Business and unaware errors pass the server's own message through unchanged.
            this.view.onFailed(error.getMessage());
        } else if(error instanceof UnawareError){
            this.view.onFailed(error.getMessage());
        } else{
            this.view.onFailed("未知错误");
        }
    }

    private boolean isNetworkError(VolleyError error) {
        return (error instanceof TimeoutError) || (error instanceof NoConnectionError) || (error instanceof NetworkError);
    }

}
