/*
 * Models the add-card reply as data, under which the nested H5TemplateBean describes share content
 * as four strings.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

/**
 * Reply of /card/add: the card just made, with the page its share links open.
 */
public class AddCardInfo extends JsonEntity {
    /**
     * Null until a reply fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested beans keep no reference to their outer object, so each can be serialized or
     * built on its own.
     */
    public static class DataBean implements Serializable {
        /**
         * What a share shows: title, text, thumbnail picture and the page it links to.
         */
        public static class H5TemplateBean implements Serializable {
            /**
             * All four strings read null when the reply leaves them out, so code building a share
             * from them checks each one.
             */
            private String title;
            private String text;
            private String thumbnail;
            /**
             * url is the address the share opens and thumbnail a picture address; both are plain
             * strings with no format check.
             */
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
