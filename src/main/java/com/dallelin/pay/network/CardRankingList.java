/*
 * Reply of the card rankings: the status and message come from JsonEntity, and data holds one
 * DataBean per ranked user with their id, nickname, avatar, trust value and amount.
 */
package com.dallelin.pay.network;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the card rankings (trust value or coupon amount of the day).
 */
public class CardRankingList extends JsonEntity {
    /**
     * Stays null when the reply has no data field, so readers of getData must allow for null.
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
        private String nickname;
        private String avatar;
        /**
         * A whole number, unlike amount.
         */
        private int trustValue;
        /**
         * A double, so the amount keeps its decimals.
         */
        private double amount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getTrustValue() {
            return trustValue;
        }

        public void setTrustValue(int trustValue) {
            this.trustValue = trustValue;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
