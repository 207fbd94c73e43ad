package com.dallelin.pay.network.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * Base of the replies read through the http client's RequestCallback, which hands them over as
 * AppBaseResult: the envelope's status and msg under the names those screens read them by.
 */
public class AppBaseResult extends JsonEntity {
    /**
     * serialize = false keeps returnCode and message out of written JSON, where status and msg
     * already carry the same values.
     */
    @JSONField(serialize = false)
    public int getReturnCode() {
        return getStatus();
    }

    @JSONField(serialize = false)
    public String getMessage() {
        return getMsg();
    }
}
