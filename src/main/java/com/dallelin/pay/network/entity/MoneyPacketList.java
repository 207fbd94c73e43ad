/*
 * Holds a list of money packet entries, with size and get helpers that tolerate a missing list.
 * Each DataEntity carries an amount, counts, a creation time, text, an image link, reaction
 * counts, type and status, plus a nested UserInfoEntity. Both nested types are Serializable, so an
 * entry can go through Java serialization together with its user info.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

public class MoneyPacketList extends JsonEntity {

    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Treats a null list as empty, so callers can loop from 0 to size() without first checking
     * data.
     */
    public int size() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns null rather than throwing when data is null or i is at or past the end; with three
     * entries, get(2) yields the third and get(3) yields null. The result is typed Object, so
     * callers cast it to DataEntity.
     */
    public Object get(int i) {
        return data != null && i < data.size() ? data.get(i) : null;
    }

    public static class DataEntity implements Serializable {

        private int id;
        private double sum;
        private int total_num;
        private int obtained_num;
        /**
         * created_time is a long with no unit conversion here; it is stored and returned exactly
         * as set.
         */
        private long created_time;
        private String desc;

        private String moneyid;
        private String imageurl;
        /**
         * The reaction counts are int fields, so a count that is never set reads 0.
         */
        private int likeNum;
        private int unlikeNum;
        private int commentNum;
        private int type;
        private int status;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Boxes the int field, so the result is never null.
         */
        public Integer getLikeNum() {
            return likeNum;
        }

        /**
         * Unboxes into an int field, so passing null throws NullPointerException; the same holds
         * for setUnlikeNum and setCommentNum.
         */
        public void setLikeNum(Integer likeNum) {
            this.likeNum = likeNum;
        }

        public Integer getUnlikeNum() {
            return unlikeNum;
        }

        public void setUnlikeNum(Integer unlikeNum) {
            this.unlikeNum = unlikeNum;
        }

        public Integer getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(Integer commentNum) {
            this.commentNum = commentNum;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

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
         * Nested user record for an entry; its fields are plain values set and read directly, and
         * id reads 0 until set.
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
