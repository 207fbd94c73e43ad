/*
 * Holds the contacts reply in one DataBean: a list of DataEntity contacts and a single SMS text.
 * Each DataEntity keeps an id, avatar, name, nickname and phone plus a boolean add flag that
 * starts false. No method computes anything; each accessor reads or writes one field.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /friend/contactList: the phone contacts that already have an account, and the text
 * of the SMS invitation for the others.
 */
public class ModelFriend extends JsonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null until set; the getter returns the stored list itself, so a flag set on one of its
         * entries stays in this bean.
         */
        private List<DataEntity> list;
        /**
         * smsContent is one string for the whole reply, not stored per contact.
         */
        private String smsContent;

        public List<DataEntity> getList() {
            return list;
        }

        public void setList(List<DataEntity> list) {
            this.list = list;
        }

        public String getSmsContent() {
            return smsContent;
        }

        public void setSmsContent(String smsContent) {
            this.smsContent = smsContent;
        }

        /**
         * One contact with an account. add is set on the client once a friend request is sent.
         */
        public static class DataEntity implements Serializable {

            private int id;
            private String avatar;
            /**
             * name and nickname are separate fields, so either can be null while the other is set.
             */
            private String name;
            private String nickname;
            private String cellphone;
            /**
             * add is false until setAdd(true); serializing the entry carries its current value.
             */
            private boolean add;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCellphone() {
                return cellphone;
            }

            public void setCellphone(String cellphone) {
                this.cellphone = cellphone;
            }

            public boolean isAdd() {
                return add;
            }

            public void setAdd(boolean add) {
                this.add = add;
            }
        }
    }
}
