package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of the pay gateway: status 201 carries what the chosen pay service needs, 200 means paid.
 */
public class PayOrder extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * One slot per pay service; a slot the reply leaves out stays null, so read only the one
         * for the chosen service.
         */
        private WXOrder wxpay;
        private Alipay alipay;

        public WXOrder getWxpay() {
            return wxpay;
        }

        public void setWxpay(WXOrder wxpay) {
            this.wxpay = wxpay;
        }

        public Alipay getAlipay() {
            return alipay;
        }

        public void setAlipay(Alipay alipay) {
            this.alipay = alipay;
        }

        public static class Alipay implements Serializable {

            /**
             * Kept as the raw string from the reply; nothing here parses or checks it.
             */
            private String orderInfo;

            public String getOrderInfo() {
                return orderInfo;
            }

            public void setOrderInfo(String orderInfo) {
                this.orderInfo = orderInfo;
            }
        }
    }
}
