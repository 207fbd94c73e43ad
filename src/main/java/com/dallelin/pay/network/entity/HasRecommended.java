/*
 * Holds the recommended-users reply: a list of DataBean rows, each pairing a shared UserInfo with
 * a Profession that carries only a name, plus a creation time string. The classes only store
 * values through their accessors.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the users the user has recommended.
 */
public class HasRecommended extends JsonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private UserInfo userInfo;
        /**
         * profession is a nested object rather than a plain string, so reading the name takes
         * getProfession().getName() after a null check on profession.
         */
        private Profession profession;
        /**
         * createdTime is kept as unparsed text.
         */
        private String createdTime;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public Profession getProfession() {
            return profession;
        }

        public void setProfession(Profession profession) {
            this.profession = profession;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public static class Profession implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
