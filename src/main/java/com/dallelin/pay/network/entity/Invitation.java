/*
 * Holds the invitation page reply in one DataBean: an invite code, a numeric level, text content,
 * a WxShare object and a list of InviteRankList entries for invited users. WxShare is a type from
 * this same package and is only stored here. All accessors read or write one field each, with
 * nothing computed.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the invitation page: the user's code, partner level, invite text and invited users.
 */
public class Invitation extends JsonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String inviteCode;
        /**
         * level is a bare int, 0 when unset, with no check on its range.
         */
        private int level;
        private String content;
        private WxShare wxShare;
        /**
         * Null until set; despite the type name, nothing here sorts or ranks the entries, so their
         * order is the order of the list that was set.
         */
        private List<InviteRankList> inviteList;

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public WxShare getWxShare() {
            return wxShare;
        }

        public void setWxShare(WxShare wxShare) {
            this.wxShare = wxShare;
        }

        public List<InviteRankList> getInviteList() {
            return inviteList;
        }

        public void setInviteList(List<InviteRankList> inviteList) {
            this.inviteList = inviteList;
        }

        /**
         * An invited user; status is the stage the invitation has reached (0 to 4).
         */
        public static class InviteRankList implements Serializable {
            private String nickname;
            private String avatar;
            /**
             * status is stored as given; nothing here enforces the range the class comment gives.
             */
            private int status;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
