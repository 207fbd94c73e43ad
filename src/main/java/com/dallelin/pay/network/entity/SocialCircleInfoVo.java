/*
 * Holds a top-level list of DataBean, one per circle, each with id, name, description, image URL
 * and a number. Like SearchList, it extends AppBaseResult rather than JsonEntity.
 */
package com.dallelin.pay.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The social circles near the user.
 */
public class SocialCircleInfoVo extends AppBaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String desc;
        /**
         * Spelled in lower case as imgurl, so its accessors are getImgurl and setImgurl, unlike
         * getImgUrl in ServiceList; renaming it changes both the accessor names and the serialized
         * field name.
         */
        private String imgurl;
        /**
         * An int that reads 0 until set.
         */
        private int number;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
