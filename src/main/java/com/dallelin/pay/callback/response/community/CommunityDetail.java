/*
 * Carries the details of a single community in one serializable CommunityInfo, including the
 * viewing user's membership state, through getters and setters only.
 */
package com.dallelin.pay.callback.response.community;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * One community.
 */
public class CommunityDetail extends JsonEntity {

    /**
     * Null until set, so check it before reading any field of the community.
     */
    private CommunityInfo data;

    public CommunityInfo getData() {
        return data;
    }

    public void setData(CommunityInfo data) {
        this.data = data;
    }

    /**
     * type is the viewer's state: 0 applying, 1 member, 2 not a member.
     */
    public static class CommunityInfo implements Serializable {

        private int id;
        private String name;
        private String logo;
        private String desc;
        /**
         * A count held as an int, 0 until set.
         */
        private int groupCount;
        /**
         * A long, unlike the int fields beside it. The class does not convert it, so formatting
         * code must know its unit.
         */
        private long createdTime;
        private String adminNickname;
        /**
         * This describes the viewer, not the community, so a kept CommunityInfo goes out of date
         * once the viewer's membership changes.
         */
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public void setGroupCount(int groupCount) {
            this.groupCount = groupCount;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public String getAdminNickname() {
            return adminNickname;
        }

        public void setAdminNickname(String adminNickname) {
            this.adminNickname = adminNickname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
