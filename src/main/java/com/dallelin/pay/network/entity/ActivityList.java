/*
 * Carries one flat bean per entry and serves both activities and banners. Which link fields matter
 * depends on type, and the rest stay at their defaults. Nothing in the class checks that the
 * fields fit the type.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the activity and banner lists. type tells what a banner opens: 1 a card (itemId, userId),
 * 2 a web page (webUrl), 3 an activity to buy; expired is 0 while the activity is open.
 */
public class ActivityList extends JsonEntity {
    /**
     * Null when no list was set; entries keep the order they were set in.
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
         * id names the entry itself, while itemId and userId point at a card; for a type 2 banner
         * those two stay 0 if the reply leaves them out, as int fields default to 0.
         */
        private int id;
        private int itemId;
        private int userId;
        private int type;
        private String title;
        private String imgUrl;
        private String thumbnail;
        /**
         * webUrl and htmlUrl are separate fields, and the class-level rule ties webUrl to type 2,
         * so code opening a web banner reads webUrl, not htmlUrl.
         */
        private String webUrl;
        private String htmlUrl;
        /**
         * Because 0 means open and an absent key also leaves 0, an entry whose reply omits expired
         * counts as open.
         */
        private int expired;
        /**
         * createdTime and endTime are longs, so time values past the int range fit; the class does
         * no unit conversion.
         */
        private long createdTime;
        private long endTime;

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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
