/*
 * Carries one page of community members as a list plus a page total, through getters and setters
 * only. Each member is a serializable CommunityItem with an id, profile text and a role code.
 */
package com.dallelin.pay.callback.response.community;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the members of a community; count is the number of pages.
 */
public class CommunityData extends JsonEntity {

    /**
     * Null until set; callers must treat a missing list apart from an empty page.
     */
    private List<CommunityItem> data;
    /**
     * Compare it with the number of pages loaded so far to decide whether another page remains. It
     * is 0 until set.
     */
    private int count;

    public List<CommunityItem> getData() {
        return data;
    }

    public void setData(List<CommunityItem> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * type: 0 member, 1 admin, 2 owner.
     */
    public static class CommunityItem implements Serializable {

        private int id;
        private String avatar;
        private String nickname;
        private String profession;
        /**
         * An int role code matched against 0, 1 and 2; any other value matches none of those
         * roles.
         */
        private int type;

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

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
