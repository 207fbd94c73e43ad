/*
 * Holds a single InformationItem in data, the same item type the list response uses; data stays
 * null until something sets it.
 */
package com.dallelin.pay.callback.response;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

public class InformationDetailResponse extends JsonEntity {
    private InformationResponse.InformationItem data;

    public InformationResponse.InformationItem getData() {
        return data;
    }

    public void setData(InformationResponse.InformationItem data) {
        this.data = data;
    }
}
