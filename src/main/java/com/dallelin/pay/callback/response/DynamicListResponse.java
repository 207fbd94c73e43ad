/*
 * Carries one page of dynamics from a reply, on top of what ListEntity holds. Each Dynamic is a
 * post with its media, counters, flags, share data and user info. Ext adds the extra details, and
 * DynamicComment holds the comments kept with a post. The three nested types are Serializable, so
 * a whole post can go into a Bundle, provided PhotoInfo, WxShare and UserInfo are Serializable
 * too; otherwise writing it throws NotSerializableException.
 */
package com.dallelin.pay.callback.response;

import com.dallelin.pay.network.entity.ListEntity;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.network.entity.baseBean.PhotoInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of dynamics.
 */
public class DynamicListResponse extends ListEntity {

    /**
     * Stays null unless set.
     */
    private List<Dynamic> data;

    public List<Dynamic> getData() {
        return data;
    }

    public void setData(List<Dynamic> data) {
        this.data = data;
    }

    /**
     * dynamicType is the kind of post (0 personal, 1 boss share, 2 promotion, 3 franchise,
     * 4 project) and ext holds the fields of kinds 2 to 4. The is* and has* flags are 0 or 1.
     */
    public static class Dynamic implements Serializable {

        /**
         * Every int field here is 0 until set, which the 0/1 flags read as false.
         */
        private int id;
        private int dynamicType;
        private int type;
        private String desc;
        /**
         * videoUrl and photos are set separately and each stays null until set.
         */
        private String videoUrl;
        private List<PhotoInfo> photos;
        /**
         * createdTime is kept as text and is not parsed here.
         */
        private String createdTime;
        private String signName;
        /**
         * signColor is a String, so any turning of it into a colour value is left to the code that
         * reads it.
         */
        private String signColor;
        /**
         * hasRedpacket and hasPacket are two separate 0/1 flags.
         */
        private int hasRedpacket;
        private int hasPacket;
        private int picked;
        private int remainNum;
        /**
         * The counters are plain ints, and their setters store any value as given, with no range
         * check.
         */
        private int likeNum;
        private int commentNum;
        private int readNum;
        private int shareNum;
        private int favoriteNum;
        private int rewardCount;
        /**
         * The is* flags are ints, not booleans, so a test must compare with 1 instead of using the
         * field as a condition.
         */
        private int isLike;
        private int isFavorite;
        private int isFollowing;
        /**
         * Null until set, so check it before reading its fields.
         */
        private Ext ext;
        private WxShare wxShare;
        private UserInfo userInfo;
        private List<DynamicComment> dynamicComments;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDynamicType() {
            return dynamicType;
        }

        public void setDynamicType(int dynamicType) {
            this.dynamicType = dynamicType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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

        /**
         * Keeps the caller's list itself, so later changes to that list show up in this post.
         */
        public void setPhotos(List<PhotoInfo> photos) {
            this.photos = photos;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getSignColor() {
            return signColor;
        }

        public void setSignColor(String signColor) {
            this.signColor = signColor;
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

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public int getFavoriteNum() {
            return favoriteNum;
        }

        public void setFavoriteNum(int favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public void setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsFollowing() {
            return isFollowing;
        }

        public void setIsFollowing(int isFollowing) {
            this.isFollowing = isFollowing;
        }

        /**
         * Returns the stored Ext itself, so changes made through it change this post.
         */
        public Ext getExt() {
            return ext;
        }

        public void setExt(Ext ext) {
            this.ext = ext;
        }

        public WxShare getWxShare() {
            return wxShare;
        }

        public void setWxShare(WxShare wxShare) {
            this.wxShare = wxShare;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public List<DynamicComment> getDynamicComments() {
            return dynamicComments;
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public void setDynamicComments(List<DynamicComment> dynamicComments) {
            this.dynamicComments = dynamicComments;
        }
    }

    /**
     * Every field is a String, amount and endTime included, so they are stored exactly as sent.
     */
    public static class Ext implements Serializable {

        private String title;
        private String industry;
        private String city;
        private String address;
        /**
         * amount is text, not a number; arithmetic needs parsing first, and Double.parseDouble
         * throws on a non-numeric value.
         */
        private String amount;
        /**
         * endTime is kept as text, not as a date.
         */
        private String endTime;
        private String contact;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }

    /**
     * One comment: its id, the commenter's nickname and the comment text in statement.
     */
    public static class DynamicComment implements Serializable {

        private int id;
        private String nickname;
        private String statement;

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

        public String getStatement() {
            return statement;
        }

        public void setStatement(String statement) {
            this.statement = statement;
        }
    }
}
