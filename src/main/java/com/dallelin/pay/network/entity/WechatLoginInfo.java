/*
 * Carries a WeChat sign-in that has no account yet between screens as a Serializable value. It has
 * no logic of its own, only fields read and written through getters and setters, so each field is
 * 0 or null until a setter or a deserializer fills it.
 */
package com.dallelin.pay.network.entity;

import java.io.Serializable;

/**
 * A WeChat login that has no account yet, carried to the screens that bind or register it.
 */
public class WechatLoginInfo implements Serializable {

    private int userid;
    private int type;
    private String code;
    private String avatar;
    private String nickname;
    private int gender;
    /**
     * username, smscode and inviteCode share their names with RegistReq's fields, so a screen
     * finishing the binding can copy them across one to one; nothing here checks that they are
     * set.
     */
    private String username;
    private String smscode;
    private String inviteCode;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
