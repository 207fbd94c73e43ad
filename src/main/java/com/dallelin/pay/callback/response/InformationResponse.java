/*
 * Holds one page of information entries as a list of InformationItem objects, on top of whatever
 * ListEntity adds. Each item bundles an entry's text, author, counters, flags, share data and rich
 * content blocks. Items are read and written only through plain getters and setters with no checks
 * or conversion. Items implement Serializable, so a single item can be passed on by itself; the
 * outer response does not declare Serializable in this class.
 */
package com.dallelin.pay.callback.response;

import com.dallelin.pay.network.entity.ListEntity;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.ui.release.model.RichContentItem;

import java.io.Serializable;
import java.util.List;

public class InformationResponse extends ListEntity {


    /**
     * Stays null until something assigns it, so callers should check it before iterating; a null
     * list and an empty list are different states here.
     */
    private List<InformationItem> data;

    public List<InformationItem> getData() {
        return data;
    }

    /**
     * Builds the text by string concatenation, so a null list prints as data=null and each element
     * contributes its own toString; the label reads InformationBean rather than the class name.
     */
    @Override
    public String toString() {
        return "InformationBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getData.
     */
    public void setData(List<InformationItem> data) {
        this.data = data;
    }

    /**
     * Serializable as declared, but Java serialization only succeeds if WxShare, UserInfo, every
     * RichContentItem and the list implementation are serializable too, or those fields are null.
     */
    public static class InformationItem implements Serializable {

        private int id;
        private String title;
        private String abstractContent;
        private int commentNum;
        private String signName;
        private String fileUrl;
        /**
         * Both dates are kept as raw strings; nothing in this class parses or validates their
         * format.
         */
        private String pubDate;
        /**
         * hasPacket, picked and the is-prefixed fields are plain ints that this class never maps
         * to booleans, so callers compare the raw numbers, and an unset field reads as 0.
         */
        private int hasPacket;
        private int picked;
        private int likeNum;
        private int readNum;
        private String createdTime;
        private int shareNum;
        private int favoriteNum;
        /**
         * reward is a double, unlike the int counters, so amounts with fractions fit but carry
         * binary floating-point rounding.
         */
        private double reward;
        private int remainNum;
        private int unlikeNum;
        private int isFollowing;
        private int isFavorite;
        private int isLike;
        private int rewardCount;
        private WxShare wxShare;
        private UserInfo userInfo;
        /**
         * Rich content blocks of the entry, null when never assigned; their order is whatever
         * order the list holds.
         */
        private List<RichContentItem> content;

        /**
         * num is text while the other counts are ints, so nothing parses it here; sticked is
         * another int flag that reads 0 when never set.
         */
        private String num;
        private int sticked;

        public int getSticked() {
            return sticked;
        }

        public void setSticked(int sticked) {
            this.sticked = sticked;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbstractContent() {
            return abstractContent;
        }

        public void setAbstractContent(String abstractContent) {
            this.abstractContent = abstractContent;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public int getHasPacket() {
            return hasPacket;
        }

        public void setHasPacket(int hasPacket) {
            this.hasPacket = hasPacket;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public List<RichContentItem> getContent() {
            return content;
        }

        /**
         * Stores the given list itself, not a copy, so edits the caller makes afterwards affect
         * this item.
         */
        public void setContent(List<RichContentItem> content) {
            this.content = content;
        }

        public int getPicked() {
            return picked;
        }

        public void setPicked(int picked) {
            this.picked = picked;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public void setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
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

        public double getReward() {
            return reward;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public int getUnlikeNum() {
            return unlikeNum;
        }

        public void setUnlikeNum(int unlikeNum) {
            this.unlikeNum = unlikeNum;
        }

        public int getIsFollowing() {
            return isFollowing;
        }

        public void setIsFollowing(int isFollowing) {
            this.isFollowing = isFollowing;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public WxShare getWxShare() {
            return wxShare;
        }

        public void setWxShare(WxShare wxShare) {
            this.wxShare = wxShare;
        }

        /**
         * Prints most fields in a fixed order, with string fields wrapped in single quotes, so a
         * null string appears as 'null'. num and sticked are left out, and nested objects print
         * through their own toString.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", abstractContent='" + abstractContent + '\'' +
                    ", commentNum=" + commentNum +
                    ", signName='" + signName + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", pubDate='" + pubDate + '\'' +
                    ", hasPacket=" + hasPacket +
                    ", userInfo=" + userInfo +
                    ", content=" + content +
                    ", picked=" + picked +
                    ", likeNum=" + likeNum +
                    ", readNum=" + readNum +
                    ", createdTime='" + createdTime + '\'' +
                    ", shareNum=" + shareNum +
                    ", favoriteNum=" + favoriteNum +
                    ", reward=" + reward +
                    ", remainNum=" + remainNum +
                    ", rewardCount=" + rewardCount +
                    ", unlikeNum=" + unlikeNum +
                    ", isFollowing=" + isFollowing +
                    ", isFavorite=" + isFavorite +
                    ", isLike=" + isLike +
                    ", wxShare=" + wxShare +
                    '}';
        }
    }
}
