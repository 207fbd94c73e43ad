/*
 * Holds sign-in status data: a day count, a signed flag stored as an int, a date string, three
 * level descriptions, and an advert image and link. The accessors only move values in and out;
 * nothing here checks or derives them.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

public class SignInfo extends JsonEntity {

    /**
     * data : {"signInDays":0,"signed":0,"commonDesc":"普通用户签到10积分","vipDesc":"会员签到10积分","svipDesc":"超级会员签到10积分"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * signInDays : 0
         * signed : 0
         * commonDesc : 普通用户签到10积分
         * vipDesc : 会员签到10积分
         * svipDesc : 超级会员签到10积分
         */

        private String adImg;
        private String adUrl;
        private String today;
        /**
         * signInDays and signed are ints, so both read 0 when never set.
         */
        private int signInDays;
        /**
         * signed is an int rather than a boolean, so callers compare it against a number.
         */
        private int signed;
        /**
         * The three descriptions are display strings, one for each level named common, vip and
         * svip, and any of them may be null.
         */
        private String commonDesc;
        private String vipDesc;
        private String svipDesc;

        public String getAdImg() {
            return adImg;
        }

        public void setAdImg(String adImg) {
            this.adImg = adImg;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public int getSignInDays() {
            return signInDays;
        }

        public void setSignInDays(int signInDays) {
            this.signInDays = signInDays;
        }

        public int getSigned() {
            return signed;
        }

        public void setSigned(int signed) {
            this.signed = signed;
        }

        public String getCommonDesc() {
            return commonDesc;
        }

        public void setCommonDesc(String commonDesc) {
            this.commonDesc = commonDesc;
        }

        public String getVipDesc() {
            return vipDesc;
        }

        public void setVipDesc(String vipDesc) {
            this.vipDesc = vipDesc;
        }

        public String getSvipDesc() {
            return svipDesc;
        }

        public void setSvipDesc(String svipDesc) {
            this.svipDesc = svipDesc;
        }
    }
}
