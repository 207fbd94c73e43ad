/*
 * Holds a top-level list of DataEntity, one per supporter, with only id, avatar, nickname and
 * gender. The list keeps whatever order it is given, and nothing here sorts or dedupes it.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The users who supported (liked) an item.
 */
public class SupportList extends JsonEntity {

    /**
     * Null until setData is called.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private int id;
        private String avatar;
        private String nickname;
        /**
         * An int whose values this class does not define; it reads 0 until set, the same as an
         * explicitly set 0.
         */
        private int gender;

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
    }
}
