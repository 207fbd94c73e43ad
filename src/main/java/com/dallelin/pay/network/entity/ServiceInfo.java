/*
 * Describes one service in full under one DataEntity: title, description, notice, price and unit,
 * its photos and its owner. ServiceList.DataBean carries a shorter form of the same service, with
 * a single image URL instead of photos. The two are separate types, so nothing keeps them in step
 * except hand edits.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One service of a card.
 */
public class ServiceInfo extends JsonEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private int id;
        private String title;
        private String desc;
        private String notice;
        /**
         * price is a double and unit is a separate string, so a display joins them itself, for
         * example 99.9 and a unit string; as a double, 0.1 + 0.2 does not equal 0.3 exactly.
         */
        private double price;
        private String unit;
        private List<Photo.DataBean> photos;
        /**
         * Snake case, unlike userInfo in ServiceList, and the accessors keep that spelling.
         * Renaming the field changes its serialized name, and because no serialVersionUID is
         * declared, the computed one changes as well.
         */
        private UserInfo user_info;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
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

        public List<Photo.DataBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<Photo.DataBean> photos) {
            this.photos = photos;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }
    }
}
