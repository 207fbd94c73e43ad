/*
 * Callback pair that receives either a request's parsed entity or its VolleyError.
 */
package com.dallelin.pay.refactor.net.volley;

import com.android.volley.VolleyError;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

public interface ResponseListener<T extends JsonEntity> {

    public void onSuccess(T data);

    public void onFailed(VolleyError volleyError);

}
