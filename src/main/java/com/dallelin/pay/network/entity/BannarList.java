/*
 * Holds banner entries as a list, each with an id, a picture address and the address of the page
 * it opens.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the banner lists (/common/banner/list): picture and the page it opens.
 */
public class BannarList extends JsonEntity {
    /**
     * Null when not set, which differs from an empty list, so code showing banners checks both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String imgUrl;
        /**
         * Unlike ActivityList.DataBean, this bean has no type field, so every entry is read the
         * same way: show imgUrl, open webUrl.
         */
        private String webUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }
}
