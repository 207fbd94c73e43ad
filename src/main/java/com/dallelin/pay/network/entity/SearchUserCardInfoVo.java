/*
 * Combines three values under data: the shared baseBean UserInfo, a ProfessionList.DataBean entry
 * and a plain address string. Each is filled only by its own setter, so any of the three can be
 * null on its own.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * A user's card as found by a search: who, in which profession, where.
 */
public class SearchUserCardInfoVo extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private UserInfo userInfo;
        /**
         * Reuses the item type of ProfessionList, so a change there changes this bean's shape and
         * its serialized form.
         */
        private ProfessionList.DataBean profession;
        private String address;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public ProfessionList.DataBean getProfession() {
            return profession;
        }

        public void setProfession(ProfessionList.DataBean profession) {
            this.profession = profession;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
