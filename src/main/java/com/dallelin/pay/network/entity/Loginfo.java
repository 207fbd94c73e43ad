/*
 * Holds the login replies in one DataBean that covers two shapes: a logged-in user with ticket,
 * phone, password, registration flags and a shared UserInfo, or an unbound WeChat user with
 * userId, type, code, nickname, avatar and gender. Which group is filled depends on the reply, so
 * callers must read the group matching the reply they got, and the other group's fields stay
 * unset. Each accessor only reads or writes one field.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of the login calls (/user/login, /user/tokenLogin, /third/login): the ticket later requests
 * carry and the user. registFlag and isNew tell a new registration apart. When /third/login answers
 * 300404 (a WeChat user not bound yet), data holds that WeChat user instead: userId, type, code,
 * nickname, avatar and gender.
 */
public class Loginfo extends JsonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null in the unbound WeChat shape, so code that saves it must check for null first.
         */
        private String ticket;
        private String cellphone;
        private String password;
        /**
         * registFlag and isNew are ints, 0 when unset, so a reply that leaves them out reads the
         * same as an explicit 0.
         */
        private int registFlag;
        private int isNew;
        /**
         * userInfo is null in the unbound WeChat shape; guard getUserInfo() before reading from
         * it.
         */
        private UserInfo userInfo;
        /**
         * userId is an int here, unlike the string userId in FocusList.
         */
        private int userId;
        /**
         * type and gender are bare ints stored as given; their meanings are not defined in this
         * class.
         */
        private int type;
        private String code;
        private String nickname;
        private String avatar;
        private int gender;

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getRegistFlag() {
            return registFlag;
        }

        public void setRegistFlag(int registFlag) {
            this.registFlag = registFlag;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
