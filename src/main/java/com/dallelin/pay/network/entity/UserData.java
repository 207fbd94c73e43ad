/*
 * Holds a user record in a public data field; the nested UserInfo converts itself to and from JSON
 * text with fastjson.
 */
package com.dallelin.pay.network.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;

public class UserData extends JsonEntity {

    public UserInfo data;

    public static class UserInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public int isRenew;
        public int account_type;
        public int isVip;
        public String username;
        public String ticket;
        public String uid;
        public int isValidated;

        public String vipExpiretime;
        public String uuid;

        public String avatar;

        public int gender;

        public String birthday;

        public String nickname;

        public String password;

        /**
         * Each call converts this object to a JSONObject, logs that text at debug level and
         * returns the same text, so logging happens wherever toString is used.
         */
        @Override
        public String toString() {
            JSONObject json = (JSONObject) JSON.toJSON(this);
            LogUtils.d(UserData.class, json.toString());
            return json.toString();
        }

        /**
         * Inverse of toString: parses text of that form back into a UserInfo.
         */
        public static UserInfo fromString(String json) {
            return JSON.parseObject(json, UserInfo.class);
        }
    }
}
