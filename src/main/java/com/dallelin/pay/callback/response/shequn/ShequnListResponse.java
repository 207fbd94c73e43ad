/*
 * Carries the list of communities offered as release targets, each a serializable ShequnItem with
 * a banner, a title and a number.
 */
package com.dallelin.pay.callback.response.shequn;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The communities a post can be released to.
 */
public class ShequnListResponse extends JsonEntity {

    /**
     * Null until set, so check it before iterating.
     */
    private List<ShequnItem> data;

    public List<ShequnItem> getData() {
        return data;
    }

    public void setData(List<ShequnItem> data) {
        this.data = data;
    }

    public static class ShequnItem implements Serializable {

        private String banner;
        private String title;
        private int number;

        /**
         * Lets the item be created empty and filled through the setters.
         */
        public ShequnItem() {
        }

        /**
         * Builds a complete item in one call; for example new ShequnItem(banner, title, 12) sets
         * number to 12.
         */
        public ShequnItem(String banner, String title, int number) {
            this.banner = banner;
            this.title = title;
            this.number = number;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
