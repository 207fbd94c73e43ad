/*
 * Holds a list of comments; each DataBean keeps the reply fields flat (id, user id, nickname,
 * avatar, statement, time) beside one nested UserInfo, and every getter returns the stored value
 * unchanged.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the comment lists: each comment with its writer (reply*) and the user it answers
 * (userInfo).
 */
public class CommentList extends JsonEntity {
    /**
     * Null until setData runs; the getter hands back that same list, so changes made through it
     * show in this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializing a DataBean also serializes userInfo, so UserInfo must be Serializable as well or
     * writeObject fails.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int replyUserId;
        private String replyNickname;
        private String replyAvatar;
        private String replyStatement;
        /**
         * replyTime is a long with no unit fixed here; it reads 0 when never set.
         */
        private long replyTime;
        /**
         * Unlike the other fields, userInfo is an object and may be null, so check it before
         * reading from it.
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

        public String getReplyNickname() {
            return replyNickname;
        }

        public void setReplyNickname(String replyNickname) {
            this.replyNickname = replyNickname;
        }

        public String getReplyAvatar() {
            return replyAvatar;
        }

        public void setReplyAvatar(String replyAvatar) {
            this.replyAvatar = replyAvatar;
        }

        public String getReplyStatement() {
            return replyStatement;
        }

        public void setReplyStatement(String replyStatement) {
            this.replyStatement = replyStatement;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(long replyTime) {
            this.replyTime = replyTime;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
