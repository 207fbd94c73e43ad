/*
 * Holds a list reply of dynamics: the JsonEntity fields plus a list of DataBean rows, each a flat
 * record of one entry's text, media links, image count and date parts. The classes keep no logic;
 * each accessor reads or writes one field.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a card's dynamics.
 */
public class DynamicList extends JsonEntity {
    /**
     * Null until setData is called, so a caller must handle both a null list and an empty one.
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
        private String desc;
        private String imgUrl;
        private String videoUrl;
        /**
         * imgNum is stored on its own and not derived from imgUrl, so the two can disagree if only
         * one is set.
         */
        private int imgNum;
        /**
         * month and day are separate strings, not a date type, so no parsing or range check
         * happens here.
         */
        private String month;
        private String day;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getImgNum() {
            return imgNum;
        }

        public void setImgNum(int imgNum) {
            this.imgNum = imgNum;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
