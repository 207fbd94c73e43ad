/*
 * Holds a list of money packet entries behind null-tolerant size and get helpers. Each entry has
 * an amount, total and obtained counts, a creation time, a description, an id string and a nested
 * UserInfoEntity. The nested types are Serializable, so an entry and its user info can be written
 * together with Java serialization.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

public class MyMoneyPacketList extends JsonEntity {

    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Returns 0 for a null list, so a loop bound needs no separate null check.
     */
    public int size() {
        return data == null ? 0 : data.size();
    }

    /**
     * Yields null when data is null or i is not below the size; with two entries, get(1) is the
     * second and get(2) is null. The result is typed Object, so callers cast it to DataEntity.
     */
    public Object get(int i) {
        return data != null && i < data.size() ? data.get(i) : null;
    }

    public static class DataEntity implements Serializable {

        private int id;
        /**
         * sum is a double and the counts are ints; obtained_num and total_num are kept
         * independently, and nothing here ties one to the other.
         */
        private double sum;
        private int total_num;
        private int obtained_num;
        private long created_time;
        private String desc;

        private String moneyid;

        public String getMoneyid() {
            return moneyid;
        }

        public void setMoneyid(String moneyid) {
            this.moneyid = moneyid;
        }

        private UserInfoEntity user_info;

        public void setId(int id) {
            this.id = id;
        }

        public void setSum(double sum) {
            this.sum = sum;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public void setObtained_num(int obtained_num) {
            this.obtained_num = obtained_num;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setUser_info(UserInfoEntity user_info) {
            this.user_info = user_info;
        }

        public int getId() {
            return id;
        }

        public double getSum() {
            return sum;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getObtained_num() {
            return obtained_num;
        }

        public long getCreated_time() {
            return created_time;
        }

        public String getDesc() {
            return desc;
        }

        public UserInfoEntity getUser_info() {
            return user_info;
        }

        /**
         * This UserInfoEntity is its own type, distinct from
         * MoneyPacketList.DataEntity.UserInfoEntity, so an instance of one cannot be assigned to
         * the other.
         */
        public static class UserInfoEntity implements Serializable {
            /**
             * id : 0
             * avatar : string
             * nickname : string
             */

            private int id;
            private String avatar;
            private String nickname;

            public void setId(int id) {
                this.id = id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
