/*
 * Wraps one DataBean describing another user: identity fields (id, avatar, nickname, gender), two
 * levels, work details (company, position, job) and a relation code. The levels and the relation
 * are ints, and apart from the -1 given above, this class does not define what their values mean.
 * Each field is filled only by its own setter, so a partly filled bean is possible.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Another user as the viewer sees them. relationType -1 means not yet a friend.
 */
public class UserFrienf extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String avatar;
        private String nickname;
        private int gender;
        /**
         * privilegeLevel and userLevel are separate ints, and nothing here keeps one in step with
         * the other.
         */
        private int privilegeLevel;
        private int userLevel;
        private String corpName;
        private String position;
        private String job;
        /**
         * Reads 0 until set, not -1, so a bean that was never filled does not look like "not yet a
         * friend"; code that tests only for -1 will treat an unfilled bean as some other relation.
         */
        private int relationType;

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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getPrivilegeLevel() {
            return privilegeLevel;
        }

        public void setPrivilegeLevel(int privilegeLevel) {
            this.privilegeLevel = privilegeLevel;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }
    }
}
