/*
 * Holds the information pool reply as a list of DataBean rows, each an article with an id, a
 * shared UserInfo author, title, abstract text, a file link, a publication date string and a
 * comment count. Every accessor only reads or writes its field, with no checks or conversions.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the information pool: the user's articles.
 */
public class InformationPoolList extends JsonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private UserInfo userInfo;
        private String title;
        /**
         * A field cannot be named abstract, a Java keyword, so the summary text lives under
         * abstractContent.
         */
        private String abstractContent;
        private String fileUrl;
        /**
         * pubDate is text, so ordering articles by date needs parsing elsewhere.
         */
        private String pubDate;
        /**
         * commentNum is 0 both for an article with no comments and when the value is unset.
         */
        private int commentNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbstractContent() {
            return abstractContent;
        }

        public void setAbstractContent(String abstractContent) {
            this.abstractContent = abstractContent;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }
    }
}
