/*
 * Holds the result data of opening a money packet: counts, an amount, a timing string, coupon text
 * and an image link, plus id, message, type, photos and user fields. The photo list and the user
 * object reuse types nested in MoneyPacketDetail.DataEntity, so instances of those types pass
 * between the two classes without conversion.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.util.List;

public class MoneyOpenResult extends JsonEntity {


    /**
     * data : {"packet_id":1,"remain":20,"total":100,"money":1.0,"needValue":0.0,"totalValue":0.0,"costtime":"0.12","coupon_msg":"购买陕西省全境通用500M全国十元包，可立减十元","imgUrl":"url"}
     */

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Does not implement Serializable, so it cannot be written with Java serialization.
     */
    public static class DataEntity {
        /**
         * packet_id : 1
         * remain : 20
         * total : 100
         * money : 1.0
         * needValue : 0.0
         * totalValue : 0.0
         * costtime : 0.12
         * coupon_msg : 购买陕西省全境通用500M全国十元包，可立减十元
         * imgUrl : url
         */

        private int packet_id;
        /**
         * remain, total and point are primitive ints, so each reads 0 when never set, and callers
         * cannot tell a missing value from zero.
         */
        private int remain;
        private int total;
        /**
         * money is a double, so sums of amounts can show binary rounding noise; for example, 0.1 +
         * 0.2 yields 0.30000000000000004.
         */
        private double money;
        private double needValue;
        private double totalValue;
        /**
         * costtime is kept as text, as in the sample value, so it must be parsed before any
         * arithmetic and may be null.
         */
        private String costtime;
        private String coupon_msg;
        private String imgUrl;
        private int point;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCoupon_msg() {
            return coupon_msg;
        }

        public void setCoupon_msg(String coupon_msg) {
            this.coupon_msg = coupon_msg;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setPacket_id(int packet_id) {
            this.packet_id = packet_id;
        }

        public void setCosttime(String costtime) {
            this.costtime = costtime;
        }

        public int getRemain() {
            return remain;
        }

        public double getMoney() {
            return money;
        }

        public int getPacket_id() {
            return packet_id;
        }

        public String getCosttime() {
            return costtime;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        /**
         * id, msg and packet_type complete the packet's identity; packet_type is a raw int with no
         * named constants here, so callers decide what its values mean.
         */
        private int id;
        private String msg;
        private int packet_type;
        /**
         * photos and user_info use types nested inside MoneyPacketDetail.DataEntity, so changing
         * those classes changes what this result can hold; both stay null until set.
         */
        private List<MoneyPacketDetail.DataEntity.PhotosEntity> photos;
        private MoneyPacketDetail.DataEntity.UserInfoEntity user_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getPacket_type() {
            return packet_type;
        }

        public void setPacket_type(int packet_type) {
            this.packet_type = packet_type;
        }

        public List<MoneyPacketDetail.DataEntity.PhotosEntity> getPhotos() {
            return photos;
        }

        public void setPhotos(List<MoneyPacketDetail.DataEntity.PhotosEntity> photos) {
            this.photos = photos;
        }

        public MoneyPacketDetail.DataEntity.UserInfoEntity getUser_info() {
            return user_info;
        }

        public void setUser_info(MoneyPacketDetail.DataEntity.UserInfoEntity user_info) {
            this.user_info = user_info;
        }
    }
}
