/*
 * Holds the fan speaker message reply as a list of DataBean rows, each a flat set of six strings:
 * sender nickname and avatar, title, content, a link and a creation time. Every accessor only
 * reads or writes its field.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the fan speaker messages.
 */
public class FansMsgList extends JsonEntity {
    /**
     * Null until setData is called; callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * All six fields are strings with null as the unset value; nothing here checks that url or
         * avatar is a well-formed link.
         */
        private String nickname;
        private String avatar;
        private String title;
        private String content;
        private String url;
        /**
         * createdTime stays text, so sorting or comparing times needs parsing outside this class.
         */
        private String createdTime;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }
    }
}
