/*
 * Wraps data holding two strings, openid and wxname, which are read and written through plain
 * accessors.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

public class WxData extends JsonEntity {

    private DataWx data;

    public DataWx getData() {
        return data;
    }

    public void setData(DataWx data) {
        this.data = data;
    }

    /**
     * Does not implement Serializable, and both of its fields stay null until set, as does data in
     * the outer class.
     */
    public static class DataWx {

        private String openid;
        private String wxname;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getWxname() {
            return wxname;
        }

        public void setWxname(String wxname) {
            this.wxname = wxname;
        }
    }
}
