/*
 * Wraps one activity's reply in a single data object: a price as a double, a page address, and two
 * int fields, subscribeFor and is_favorite, that callers read as numbers rather than booleans.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of /activity/view: one activity's page, price and whether the user has it as favorite.
 */
public class ActivityDetail extends JsonEntity {
    /**
     * Null while no reply has filled it, so callers of getData() guard before reading price or
     * htmlUrl.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A double keeps fractions such as 9.9, but not exactly in binary, so compare or total
         * prices with rounding rather than ==.
         */
        private double price;
        private String htmlUrl;
        private int subscribeFor;
        /**
         * The underscore carries into getIs_favorite and setIs_favorite; renaming the field or
         * that pair changes the property name a JSON mapper would match.
         */
        private int is_favorite;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }

        public int getSubscribeFor() {
            return subscribeFor;
        }

        public void setSubscribeFor(int subscribeFor) {
            this.subscribeFor = subscribeFor;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }
    }
}
