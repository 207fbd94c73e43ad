package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of /dynamic/getOpenCondition: the value needed to open a welfare and the value the user
 * holds.
 */
public class OpenWelfareBean extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both values read as 0.0 when the reply leaves them out, so a missing needValue looks
         * like a welfare that needs nothing, which any holding meets.
         */
        private double needValue;
        private double totalValue;
        private String imgUrl;

        public double getNeedValue() {
            return needValue;
        }

        public void setNeedValue(double needValue) {
            this.needValue = needValue;
        }

        public double getTotalValue() {
            return totalValue;
        }

        public void setTotalValue(double totalValue) {
            this.totalValue = totalValue;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
