/*
 * Holds the fans and followings reply as a list of DataBean rows, each a person with a numeric id,
 * a card id, nickname, avatar, privilege level and an emchat_id string. No logic runs here; each
 * accessor reads or writes one field.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the fans and followings lists.
 */
public class FollowList extends JsonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * id and cardId are separate ints, both 0 when unset, so 0 cannot be told apart from a
         * missing value.
         */
        private int id;
        private int cardId;
        private String nickname;
        private String avatar;
        /**
         * privilegeLevel is stored as given, with no range check.
         */
        private int privilegeLevel;
        /**
         * emchat_id keeps its snake_case name, matched by its getter and setter, unlike the
         * camelCase fields beside it.
         */
        private String emchat_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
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

        public int getPrivilegeLevel() {
            return privilegeLevel;
        }

        public void setPrivilegeLevel(int privilegeLevel) {
            this.privilegeLevel = privilegeLevel;
        }

        public String getEmchat_id() {
            return emchat_id;
        }

        public void setEmchat_id(String emchat_id) {
            this.emchat_id = emchat_id;
        }
    }
}
