/*
 * Typed reply listing who opened a welfare: JsonEntity supplies the status envelope, and data
 * holds the counts, the expiry flag and one UserInfo entry per opener, all plain fields with no
 * logic.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Who opened a welfare: how many there were, how many remain, whether it expired (1), and each
 * opener.
 */
public class WelfareRecord extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int totalNum;
        /**
         * Both counts come straight from the reply; nothing here checks that remainNum stays
         * within totalNum.
         */
        private int remainNum;
        /**
         * expired is an int flag rather than a boolean; per the class comment 1 means expired.
         */
        private int expired;
        /**
         * Stays null when the reply carries no openers, so callers guard before iterating.
         */
        private List<UserInfo> userInfo;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public List<UserInfo> getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(List<UserInfo> userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * This nested UserInfo holds only id, avatar, nickname and open time and is a different
         * type from baseBean.UserInfo, so imports must pick the right one.
         */
        public static class UserInfo implements Serializable {

            private int id;
            private String avatar;
            private String nickname;
            /**
             * openTime is kept as the server's text and is never parsed here.
             */
            private String openTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOpenTime() {
                return openTime;
            }

            public void setOpenTime(String openTime) {
                this.openTime = openTime;
            }
        }
    }
}
