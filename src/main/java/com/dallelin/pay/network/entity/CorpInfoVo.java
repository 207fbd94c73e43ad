/*
 * Holds one company record in a DataBean: the owner's UserInfo, the company's name, position,
 * phone, address and description, its coordinates, and a support count beside the caller's own
 * supported flag. Every field is stored and returned as set; the class computes nothing and keeps
 * supportNum and supported independent, so a caller that toggles support must update both.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of /user/privilige/corpinfo: a boss's company. supported is 1 once the user has supported it.
 */
public class CorpInfoVo extends JsonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        /**
         * userInfo may be null when absent, so check it before reading the owner's details.
         */
        private UserInfo userInfo;
        private String corpName;
        private String position;
        private String corpTel;
        private String corpAddress;
        private String corpDesc;
        /**
         * lat and lng are plain doubles that read 0 when never set, which is a real point on the
         * map, so a missing location is not visible from the values alone.
         */
        private double lat;
        private double lng;
        /**
         * Neither setter checks its value, so a negative supportNum or a supported other than 0 or
         * 1 is stored as given.
         */
        private int supportNum;
        private int supported;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCorpTel() {
            return corpTel;
        }

        public void setCorpTel(String corpTel) {
            this.corpTel = corpTel;
        }

        public String getCorpAddress() {
            return corpAddress;
        }

        public void setCorpAddress(String corpAddress) {
            this.corpAddress = corpAddress;
        }

        public String getCorpDesc() {
            return corpDesc;
        }

        public void setCorpDesc(String corpDesc) {
            this.corpDesc = corpDesc;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public int getSupported() {
            return supported;
        }

        public void setSupported(int supported) {
            this.supported = supported;
        }
    }
}
