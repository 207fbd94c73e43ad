/*
 * Holds the user's coupons as a list, each a shop name, a coupon description and a shop address,
 * all strings.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /user/privilige/couponList: the user's card coupons.
 */
public class CardCoupons extends JsonEntity {
    /**
     * Null until set; the list is kept as given, with no sorting or filtering.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so one coupon can be serialized without the surrounding
     * reply; each of its three fields reads null when absent.
     */
    public static class DataBean implements Serializable {
        private String shopName;
        private String couponDesc;
        private String shopAddress;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }
    }
}
