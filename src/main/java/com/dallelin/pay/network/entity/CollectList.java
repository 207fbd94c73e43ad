/*
 * Holds a list of collected entries, each DataBean carrying a nickname, a gender code, a privilege
 * level, a creation time kept as text and a description, all stored and returned as set.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the collect list.
 */
public class CollectList extends JsonEntity {
    /**
     * Null until setData runs; callers iterate the same list object that was set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String nickname;
        /**
         * gender and privilegeLevel are bare int codes with no meaning defined here; both read 0
         * when never set.
         */
        private int gender;
        private int privilegeLevel;
        /**
         * createdTime stays a String, so no date parsing or format check happens in this class.
         */
        private String createdTime;
        private String desc;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getPrivilegeLevel() {
            return privilegeLevel;
        }

        public void setPrivilegeLevel(int privilegeLevel) {
            this.privilegeLevel = privilegeLevel;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
