/*
 * Holds the dynamic pool reply: a list of DataBean entries, each pairing a UserInfo author with
 * text, a creation time, a video link, a Photo list and a packet flag. Photo wraps a single image
 * link, so the photos list carries one object per image. No method computes anything; each
 * accessor reads or writes one field.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the dynamic pool: the user's dynamics; hasPacket is 1 for one with a money packet.
 */
public class DynamicPoolList extends JsonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        /**
         * UserInfo is the shared baseBean type also used by HasRecommended, InformationPoolList
         * and Loginfo, so changes to that class show up in each of these replies.
         */
        private UserInfo userInfo;
        private String desc;
        /**
         * createdTime is a string here, while FocusList and MoneyPacketDetail keep their creation
         * times as long, so the forms are not interchangeable.
         */
        private String createdTime;
        private String videoUrl;
        private List<Photo> photos;
        /**
         * An int, not a boolean, so tests must compare it against a value rather than read it as
         * true or false; it is 0 when unset.
         */
        private int hasPacket;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<Photo> getPhotos() {
            return photos;
        }

        public void setPhotos(List<Photo> photos) {
            this.photos = photos;
        }

        public int getHasPacket() {
            return hasPacket;
        }

        public void setHasPacket(int hasPacket) {
            this.hasPacket = hasPacket;
        }

        public static class Photo implements Serializable {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
