/*
 * Response wrapper that carries a single DynamicListResponse.Dynamic in data and reuses the list
 * response's item type for one item.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

public class DynamicDetail extends JsonEntity {

    private DynamicListResponse.Dynamic data;

    public DynamicListResponse.Dynamic getData() {
        return data;
    }

    public void setData(DynamicListResponse.Dynamic data) {
        this.data = data;
    }
}
