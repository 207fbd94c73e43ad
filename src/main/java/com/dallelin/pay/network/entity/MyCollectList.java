package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's collected dynamics or information items.
 */
public class MyCollectList extends JsonEntity {

    /**
     * data is null, not empty, when the reply has no data key.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Serializable, so the UserInfo it holds must be Serializable too, or writing an entry fails
     * with NotSerializableException.
     */
    public static class DataEntity implements Serializable {

        private int id;
        private int itemId;
        private String title;
        private String abstractContent;
        private String desc;
        /**
         * createdTime is kept as text here, while MyNewsList reads its createdTime as a long; the
         * two are not interchangeable.
         */
        private String createdTime;
        /**
         * commentNum reads as 0 when the reply leaves it out, the same as a real count of zero.
         */
        private int commentNum;
        private UserInfo userInfo;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
