/*
 * Describes a reward summary: DataBean carries a total amount, a count and a list of per-rewarder
 * entries, and each entry has its own amount and time. The total, the count and the list are
 * independent fields. Nothing here checks that number equals the list size or that amount equals
 * the sum of the entries, so a display should pick one source and stick to it.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Who rewarded an item: the total amount, how many rewarded, and each of them.
 */
public class RewardRecord extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * A double, so sums of money can carry binary rounding error: 0.1 + 0.2 gives
         * 0.30000000000000004, and totals should be rounded before they are shown.
         */
        private double amount;
        private int number;
        private List<UserInfo> userInfo;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<UserInfo> getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(List<UserInfo> userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Inside this file UserInfo names this nested class, not the baseBean UserInfo used by
         * other beans; the two are different types and cannot be assigned to each other.
         */
        public static class UserInfo implements Serializable {

            private int id;
            private String avatar;
            private String nickname;
            private int gender;
            /**
             * Kept as a String, and nothing here parses it.
             */
            private String rewardTime;
            private double amount;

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

            public String getRewardTime() {
                return rewardTime;
            }

            public void setRewardTime(String rewardTime) {
                this.rewardTime = rewardTime;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
