/*
 * Holds the member search results as a list of DataBean entries, each with an id, a nickname, an
 * avatar, a company name and a profession, all set and read back as given.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the community member search.
 */
public class CommunityUser extends JsonEntity {
    /**
     * Null until setData runs; the getter returns the same list, unsorted and uncopied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String nickname;
        private String avatar;
        private String corpName;
        /**
         * profession here is a plain String, unlike CardsList, where it is a nested Profession
         * object; code moving between the two must read the name differently.
         */
        private String profession;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }
    }
}
