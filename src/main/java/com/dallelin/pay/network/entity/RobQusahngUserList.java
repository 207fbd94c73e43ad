/*
 * Holds a top-level list of DataBean, one per user who opened the packet, each with their amount
 * and open time. Nothing here sorts the list or sums the amounts, so callers that need the largest
 * share or the total must compute it.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The users who opened a money packet, with what each got.
 */
public class RobQusahngUserList extends JsonEntity {

    /**
     * Null until set; here an empty list and null are different states.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String avatar;
        private String nickname;
        private int gender;
        /**
         * A double, so adding many shares can drift by tiny rounding errors; round before
         * comparing the result to a total.
         */
        private double amount;
        /**
         * A long, unlike the String times some other beans here use; this class does not fix its
         * unit, so check it before converting.
         */
        private long openTime;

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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public long getOpenTime() {
            return openTime;
        }

        public void setOpenTime(long openTime) {
            this.openTime = openTime;
        }
    }
}
