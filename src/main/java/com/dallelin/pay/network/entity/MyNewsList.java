package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /msg/userMsg/list. itemType: 1 dynamic, 2 service, 3 card, 4 information; msgType 2
 * marks the highlighted parts of content with <p> tags.
 */
public class MyNewsList extends JsonEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private int itemId;
        /**
         * itemId is read with itemType, which gives its kind; a value outside 1 to 4 matches none
         * of the kinds listed above.
         */
        private int itemType;
        private int msgType;
        private String avatar;
        private String nickname;
        /**
         * When msgType is 2, content carries <p> markup around the highlighted parts, so showing
         * it raw would show the tags.
         */
        private String content;
        private String desc;
        /**
         * A long here, unlike the text createdTime of MyCollectList; the unit is not fixed by this
         * class.
         */
        private long createdTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }
    }
}
