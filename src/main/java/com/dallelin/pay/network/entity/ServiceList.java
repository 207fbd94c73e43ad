/*
 * Holds a top-level list of DataBean, each a short view of a service: id, title, price, unit, a
 * single image URL and its owner. SearchList reuses this DataBean for its services, so a change
 * here also changes search results.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The services of a card, or the services a search found.
 */
public class ServiceList extends JsonEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        /**
         * A double, so display code should round it; binary doubles cannot hold most decimal
         * prices exactly.
         */
        private double price;
        private String unit;
        private String imgUrl;
        /**
         * Camel case here, while ServiceInfo spells the same link user_info, so code that copies
         * between the two must map the names by hand.
         */
        private UserInfo userInfo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
