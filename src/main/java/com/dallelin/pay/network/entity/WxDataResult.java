package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * Reply of /common/bindWxOpenid: the WeChat name bound.
 */
public class WxDataResult extends JsonEntity {

    /**
     * The bound name as a plain string, not an object.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
