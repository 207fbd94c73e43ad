/*
 * Keeps a page of replies as two separate lists inside DataBean, hot comments and common comments,
 * each holding ReplyDataBean entries, all wrapped under data in a ListEntity subclass. Nothing
 * here merges, orders or dedupes the two lists, so a reply sent in both shows up in both, and a
 * caller showing one stream must join them itself. Every getter hands back the stored reference,
 * so changes a caller makes to a returned list show in the bean.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the replies to a dynamic or an information item, with the most liked ones apart.
 */
public class ReplyList extends ListEntity {

    /**
     * Null until setData is called, so callers must check it before reading either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both lists start null and stay null unless set, so a screen showing them should treat
         * null like an empty list.
         */
        private List<ReplyDataBean> hotComments;
        private List<ReplyDataBean> commonComments;

        public List<ReplyDataBean> getHotComments() {
            return hotComments;
        }

        public void setHotComments(List<ReplyDataBean> hotComments) {
            this.hotComments = hotComments;
        }

        public List<ReplyDataBean> getCommonComments() {
            return commonComments;
        }

        public void setCommonComments(List<ReplyDataBean> commonComments) {
            this.commonComments = commonComments;
        }
    }

    /**
     * userInfo is the reply this one answers, if any: who wrote it and what it said (statement).
     */
    public static class ReplyDataBean implements Serializable {

        /**
         * Values are held as given: replyTime is a String that nothing here parses, and likeNum is
         * an int that reads 0 until set.
         */
        private int id;
        private int replyUserId;
        private String replyAvatar;
        private String replyNickname;
        private String replyStatement;
        private String replyTime;
        private int likeNum;
        /**
         * isLike and isReward are ints, not booleans, so any int fits and nothing limits them to
         * two values; both read 0 until set.
         */
        private int isLike;
        private int isReward;
        /**
         * Uses the shared baseBean UserInfo type that other beans in this package also use, so a
         * change to that type changes this reply too.
         */
        private UserInfo userInfo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getReplyUserId() {
            return replyUserId;
        }

        public void setReplyUserId(int replyUserId) {
            this.replyUserId = replyUserId;
        }

        public String getReplyAvatar() {
            return replyAvatar;
        }

        public void setReplyAvatar(String replyAvatar) {
            this.replyAvatar = replyAvatar;
        }

        public String getReplyNickname() {
            return replyNickname;
        }

        public void setReplyNickname(String replyNickname) {
            this.replyNickname = replyNickname;
        }

        public String getReplyStatement() {
            return replyStatement;
        }

        public void setReplyStatement(String replyStatement) {
            this.replyStatement = replyStatement;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsReward() {
            return isReward;
        }

        public void setIsReward(int isReward) {
            this.isReward = isReward;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
