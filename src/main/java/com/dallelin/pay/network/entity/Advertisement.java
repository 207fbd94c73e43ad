/*
 * Holds the start page's picture address and the id of the user it points to, in one data object.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of /common/boot/bossInfo: the start page picture and the user whose card it opens.
 */
public class Advertisement extends JsonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A missing userId reads as 0, the same as an id of 0, so code opening a card by it gets
         * id 0.
         */
        private int userId;
        /**
         * Null when absent, so an image loader given it receives null.
         */
        private String imgUrl;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
