/*
 * Wraps a counts summary returned in data: five int tallies, read and written through plain
 * accessors that hold no logic.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

public class Message extends JsonEntity {


    /**
     * data : {"handleMsgCount":0,"sysMsgCount":0,"commentMsgCount":0,"likeMsgCount":0,"fansCount":1}
     */

    private DataBean data;

    /**
     * Returns null until data is set, so callers reach the counts only after a null check.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Does not implement Serializable, so Java serialization of a Message.DataBean fails.
     */
    public static class DataBean {
        /**
         * handleMsgCount : 0
         * sysMsgCount : 0
         * commentMsgCount : 0
         * likeMsgCount : 0
         * fansCount : 1
         */

        private int handleMsgCount;
        /**
         * Each count is a primitive int, so one that is never set reads as 0 rather than null, and
         * an absent count cannot be told from a real zero.
         */
        private int sysMsgCount;
        private int commentMsgCount;
        private int likeMsgCount;
        private int fansCount;

        public int getHandleMsgCount() {
            return handleMsgCount;
        }

        public void setHandleMsgCount(int handleMsgCount) {
            this.handleMsgCount = handleMsgCount;
        }

        public int getSysMsgCount() {
            return sysMsgCount;
        }

        public void setSysMsgCount(int sysMsgCount) {
            this.sysMsgCount = sysMsgCount;
        }

        public int getCommentMsgCount() {
            return commentMsgCount;
        }

        public void setCommentMsgCount(int commentMsgCount) {
            this.commentMsgCount = commentMsgCount;
        }

        public int getLikeMsgCount() {
            return likeMsgCount;
        }

        public void setLikeMsgCount(int likeMsgCount) {
            this.likeMsgCount = likeMsgCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }
    }
}
