/*
 * Holds one list of user cards, each DataBean pairing a UserInfo with a profession name, a
 * distance and a wealth value; the class only stores what is set on it and returns it unchanged.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the card lists (nearby, recommended, by profession, circle).
 */
public class CardsList extends JsonEntity {
    /**
     * Null until setData runs, so check it before iterating instead of expecting an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializing a DataBean also serializes user_info and profession, so UserInfo must be
     * Serializable too or writeObject throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private UserInfo user_info;
        private Profession profession;
        /**
         * Unset primitives read as 0, so a missing distance looks the same as a distance of zero.
         */
        private double distance;
        private int wealth_value;

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        public Profession getProfession() {
            return profession;
        }

        public void setProfession(Profession profession) {
            this.profession = profession;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getWealth_value() {
            return wealth_value;
        }

        public void setWealth_value(int wealth_value) {
            this.wealth_value = wealth_value;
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
