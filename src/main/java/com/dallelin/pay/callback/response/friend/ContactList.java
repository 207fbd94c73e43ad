/*
 * Carries a list of user contacts through getters and setters only. Each contact is a serializable
 * Contact holding profile text, two level numbers, its relation to the viewer and a sort letter.
 */
package com.dallelin.pay.callback.response.friend;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's friends, or users found or recommended.
 */
public class ContactList extends JsonEntity {

    /**
     * Null until set. The same type serves friend, search and recommend lists, so the list itself
     * does not say which kind it is.
     */
    private List<Contact> data;

    public List<Contact> getData() {
        return data;
    }

    public void setData(List<Contact> data) {
        this.data = data;
    }

    /**
     * relationType: -1 none, 0 requested, 1 friend. letter is set on the client for sorting.
     */
    public static class Contact implements Serializable {

        private int id;
        private String avatar;
        private String nickname;
        private String profession;
        /**
         * corpName, position and job are separate text fields, each null until set, so display
         * code must handle any of them missing.
         */
        private String corpName;
        private String position;
        private String job;
        /**
         * privilegeLevel and userLevel are separate int levels, both 0 until set; nothing here
         * relates one to the other.
         */
        private int privilegeLevel;
        private int userLevel;
        /**
         * Starts at 0 as an int field, which already reads as requested. A contact built without
         * setting it therefore does not count as having no relation, which would be -1.
         */
        private int relationType;
        /**
         * Null until the client fills it, so a comparator that sorts by letter must handle null.
         */
        private String letter;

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

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }
}
