package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * Base of the replies read through the http client's RequestCallback, which hands them over as
 * AppBaseResult: the envelope's status and msg under the names those screens read them by.
 */
public class AppBaseResult extends JsonEntity {
    public int getReturnCode() {
        return getStatus();
    }

    public String getMessage() {
        return getMsg();
    }
}
