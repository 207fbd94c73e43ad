/*
 * Mutable holder for a failed request's status code, message and cause, filled by BaseRequester.
 */
package com.dallelin.pay.network.base;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * @ClassName: QSErrorResponse
 **/
public class QSErrorResponse<T extends JsonEntity> {
    public int statusCode = 0;
    public String errorMsg = "";
    public Throwable throwable = null;
}
