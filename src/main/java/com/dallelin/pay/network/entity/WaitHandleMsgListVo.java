/*
 * Holds a top-level list of DataBean, each a pending request with id, type code, content text,
 * creation time and a UserInfo. The list keeps the order it is given.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The requests waiting for the user's answer (friend and circle requests...); type says which.
 */
public class WaitHandleMsgListVo extends JsonEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        /**
         * An int code whose values this class does not list; it reads 0 until set, so a handler
         * keyed on type must decide what 0 means.
         */
        private int type;
        private String content;
        private long createdTime;
        /**
         * Snake case like ServiceInfo's user_info, with accessors getUser_info and setUser_info;
         * it uses the shared baseBean UserInfo type.
         */
        private UserInfo user_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }
    }
}
