/*
 * Holds one money packet's detail reply in a DataEntity with amounts, counts, timestamps, reaction
 * and comment counts, a photo list, a CardInfoEntity and a UserInfoEntity. PhotosEntity is used
 * twice: as each entry of photos and as the single photo of the card. Beside the data sits isSend,
 * a static flag that starts false and is shared by every MoneyPacketDetail, keeping its last
 * assigned value until code writes it again. Each accessor reads or writes one field with no
 * checks.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one money packet, shown by DallelinDetailActivity.
 */
public class MoneyPacketDetail extends JsonEntity {

    /**
     * Null until setData is called, so callers must check it before reading any packet field.
     */
    private DataEntity data;

    /**
     * Lets a tap on the cover of the packet shown by the detail screen share it.
     */
    public static boolean isSend = false;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private int id;
        /**
         * sum and cost are doubles, so amounts are binary fractions; exact cent arithmetic needs
         * rounding, for example 0.1 plus 0.2 gives 0.30000000000000004.
         */
        private double sum;
        private String desc;
        private String msg;
        private double cost;
        /**
         * cost_time is text while created_time is a long, so the two times come in different
         * forms.
         */
        private String cost_time;
        private long created_time;
        /**
         * total_num and obtained_num are kept apart and the packets left are not stored, so for 10
         * and 3 a caller computes 10 minus 3, giving 7, itself.
         */
        private int total_num;
        private int obtained_num;
        /**
         * picked and packet_type are bare ints stored as given; nothing here maps them to named
         * states.
         */
        private int picked;
        private int packet_type;
        /**
         * likeNum, unlikeNum and comments_num are plain counters, 0 when unset, and nothing in
         * this class updates them.
         */
        private int likeNum;
        private int unlikeNum;
        private int comments_num;
        /**
         * A new DataEntity starts with an empty list, so getPhotos() returns non-null unless
         * setPhotos is given null.
         */
        private List<PhotosEntity> photos = new ArrayList<>();
        /**
         * card_info and user_info start null, unlike photos, so each needs a null check before
         * use.
         */
        private CardInfoEntity card_info;
        private UserInfoEntity user_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getSum() {
            return sum;
        }

        public void setSum(double sum) {
            this.sum = sum;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public String getCost_time() {
            return cost_time;
        }

        public void setCost_time(String cost_time) {
            this.cost_time = cost_time;
        }

        public long getCreated_time() {
            return created_time;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public int getObtained_num() {
            return obtained_num;
        }

        public void setObtained_num(int obtained_num) {
            this.obtained_num = obtained_num;
        }

        public int getPicked() {
            return picked;
        }

        public void setPicked(int picked) {
            this.picked = picked;
        }

        public int getPacket_type() {
            return packet_type;
        }

        public void setPacket_type(int packet_type) {
            this.packet_type = packet_type;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getUnlikeNum() {
            return unlikeNum;
        }

        public void setUnlikeNum(int unlikeNum) {
            this.unlikeNum = unlikeNum;
        }

        public int getComments_num() {
            return comments_num;
        }

        public void setComments_num(int comments_num) {
            this.comments_num = comments_num;
        }

        public List<PhotosEntity> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosEntity> photos) {
            this.photos = photos;
        }

        public CardInfoEntity getCard_info() {
            return card_info;
        }

        public void setCard_info(CardInfoEntity card_info) {
            this.card_info = card_info;
        }

        public UserInfoEntity getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoEntity user_info) {
            this.user_info = user_info;
        }

        public static class UserInfoEntity implements Serializable {

            private int id;
            private String avatar;
            private String nickname;
            /**
             * follower_num is a stored count, not derived from any list.
             */
            private int follower_num;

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

            public int getFollower_num() {
                return follower_num;
            }

            public void setFollower_num(int follower_num) {
                this.follower_num = follower_num;
            }
        }

        public static class PhotosEntity implements Serializable {

            private int id;
            /**
             * imageurl is all lower case, unlike imgUrl in the other replies, so the field and
             * accessor names differ in form.
             */
            private String imageurl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }
        }

        public static class CardInfoEntity implements Serializable {

            private int id;
            /**
             * photo reuses PhotosEntity, so a card photo has the same id and imageurl pair as each
             * entry of photos.
             */
            private PhotosEntity photo;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public PhotosEntity getPhoto() {
                return photo;
            }

            public void setPhoto(PhotosEntity photo) {
                this.photo = photo;
            }
        }
    }
}
