/*
 * Holds a list of posts, each DataBean bundling the author's UserInfo, text, a sign name, an
 * optional video URL, a photo list, a type code, packet flags, a picked flag and four counters.
 * The class only stores and returns values; it does no counting or validation, so likeNum,
 * unlikeNum, readNum and commentNum change only through their setters and are not kept in step
 * with anything else.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.PhotoInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the dynamic (dallelin) search and recommend lists.
 */
public class DalleLinList extends JsonEntity {
    /**
     * Null until setData runs, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializing a DataBean also serializes userInfo and every PhotoInfo in photos, so those
     * types must be Serializable too or writeObject throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int id;
        private UserInfo userInfo;
        private String desc;
        private String signName;
        private String videoUrl;
        /**
         * photos may be null as well as empty; treat both as no pictures before indexing into it.
         */
        private List<PhotoInfo> photos;
        private int type;
        /**
         * hasRedpacket, hasPacket and picked are int flags, not booleans, so a caller must compare
         * against a number; unset, each reads 0.
         */
        private int hasRedpacket;
        private int hasPacket;
        private int picked;
        /**
         * Counters are ints with no floor, so a setter given a negative value stores it as is.
         */
        private int likeNum;
        private int unlikeNum;
        private int readNum;
        private int commentNum;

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

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<PhotoInfo> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotoInfo> photos) {
            this.photos = photos;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHasRedpacket() {
            return hasRedpacket;
        }

        public void setHasRedpacket(int hasRedpacket) {
            this.hasRedpacket = hasRedpacket;
        }

        public int getHasPacket() {
            return hasPacket;
        }

        public void setHasPacket(int hasPacket) {
            this.hasPacket = hasPacket;
        }

        public int getPicked() {
            return picked;
        }

        public void setPicked(int picked) {
            this.picked = picked;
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

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }
    }
}
