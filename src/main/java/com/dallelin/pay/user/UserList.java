/*
 * The reply shape for a list of users: the JsonEntity fields, a count, and data, a list of
 * UserInfo2 entries that each hold one user's id, avatar, gender, nickname, levels, statement,
 * address and friended flag. The accessors only read and write fields, and nothing here computes
 * or checks a value.
 */
package com.dallelin.pay.user;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

public class UserList extends JsonEntity {
	/**
	 * This is set on its own, and nothing here ties it to data.size(), so the two can differ.
	 */
	private int count;
	/**
	 * This is null until it is set. getData returns this same list, not a copy, so changes made
	 * through it show up here.
	 */
	private List<UserInfo2> data;
	/**
	 * Static nested and Serializable, so an entry can be kept or passed on without its UserList.
	 */
	public static class UserInfo2 implements Serializable {
		private int id;
		private String avatar;
		private int gender;
		private String nickname;
		private int privilegeLevel;
		private int userLevel;
		private String statement;
        private String settingAddress;
        /**
         * An int, like gender and the two levels. A field that is never set keeps 0, so a 0 here
         * cannot tell a missing value from a real 0.
         */
        private int friended;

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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getPrivilegeLevel() {
            return privilegeLevel;
        }

        public void setPrivilegeLevel(int privilegeLevel) {
            this.privilegeLevel = privilegeLevel;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public String getStatement() {
            return statement;
        }

        public void setStatement(String statement) {
            this.statement = statement;
        }

        public String getSettingAddress() {
            return settingAddress;
        }

        public void setSettingAddress(String settingAddress) {
            this.settingAddress = settingAddress;
        }

        public int getFriended() {
            return friended;
        }

        public void setFriended(int friended) {
            this.friended = friended;
        }
    }

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<UserInfo2> getData() {
		return data;
	}

	public void setData(List<UserInfo2> data) {
		this.data = data;
	}

}
