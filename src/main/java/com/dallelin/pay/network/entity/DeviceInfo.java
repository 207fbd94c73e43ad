/*
 * Wraps the device registration reply: JsonEntity's inherited part plus one DataBean whose
 * accessors only store and return the numeric id and the openid string.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of /common/device/register: the id and openid the server gives this device.
 */
public class DeviceInfo extends JsonEntity {
    /**
     * Null until setData runs, so getData().getId() needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String openid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }
    }
}
