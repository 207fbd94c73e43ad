/*
 * Holds the templates to pick from, each with an id, a title and a thumbnail address.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /card/template/list: the card templates to choose from.
 */
public class CardTemplateList extends JsonEntity {
    /**
     * Public as well as wrapped by getData and setData, so code can read or replace the list
     * either way and both see the same reference.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Pick a template by this id; a missing id reads as 0.
         */
        private int id;
        private String title;
        private String thumbnail;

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

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }
}
