/*
 * Serializable user record filled from the login reply and from lists. It has no logic, only
 * getters and setters, and nests the chat account, the company data and the card as their own
 * types, each of which is null when the reply leaves it out.
 */
package com.dallelin.pay.network.entity.baseBean;

import com.dallelin.pay.network.entity.CorpInfoVo;
import com.dallelin.pay.network.entity.EmChatInfoVo;

import java.io.Serializable;

/**
 * A user as the server gives it in the login and in lists. userLevel 0 ordinary, 1 and 2 the vip
 * levels; privilegeLevel 0 none up to 3; gender 0 unknown, 1 male, 2 female; bindMobile, bindWx and
 * isPerfect are 1 when done.
 */
public class UserInfo implements Serializable {
    private int id;
    private String nickname;
    private String avatar;
    /**
     * gender, userLevel and privilegeLevel are bare ints with the codes from the class comment; an
     * unset field reads 0, which matches gender unknown, an ordinary user and no privilege.
     */
    private int gender;
    private int userLevel;
    private int privilegeLevel;
    private String profession;
    private String position;
    private String job;
    private String corpName;
    private String email;
    private String contact;
    /**
     * birthday stays as the server's text and is never parsed into a date here.
     */
    private String birthday;
    private String statement;
    /**
     * followerNum is the count as sent; nothing here updates it.
     */
    private int followerNum;
    /**
     * isPerfect, bindMobile and bindWx are int flags where 1 means done, so test them against 1.
     */
    private int isPerfect;
    private int bindMobile;
    private int bindWx;
    /**
     * Unlike the int flags, bind is a boolean; its getter is isBind, so fastjson reads and writes
     * it under the name bind.
     */
    private boolean bind;
    /**
     * contactCost is money as a double, so it can carry binary rounding in sums.
     */
    private double contactCost;
    /**
     * contactCardShow is a raw int; this class gives its values no meaning.
     */
    private int contactCardShow;
    private EmChatInfoVo emChatInfo;
    /**
     * corpInfo reuses the data type nested in the CorpInfoVo reply rather than a type of its own,
     * so changes to that reply's shape change this field too.
     */
    private CorpInfoVo.DataBean corpInfo;
    /**
     * The card is the CardInfo type in this package, with its own id separate from the user's id.
     */
    private CardInfo cardInfo;
    /**
     * phone is kept as a string, so leading zeros and any formatting survive.
     */
    private String phone;
    /**
     * cityId holds an id rather than a name; address is free text kept beside it.
     */
    private int cityId;
    private String address;
    /**
     * Coordinates are primitive doubles, so a missing location reads as 0, 0, which cannot be told
     * apart from a real point at that position.
     */
    private double latitude;
    private double longitude;
    private String portrait;
    private String myIntroduce;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getPrivilegeLevel() {
        return privilegeLevel;
    }

    public void setPrivilegeLevel(int privilegeLevel) {
        this.privilegeLevel = privilegeLevel;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    public int getIsPerfect() {
        return isPerfect;
    }

    public void setIsPerfect(int isPerfect) {
        this.isPerfect = isPerfect;
    }

    public int getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(int bindMobile) {
        this.bindMobile = bindMobile;
    }

    public int getBindWx() {
        return bindWx;
    }

    public void setBindWx(int bindWx) {
        this.bindWx = bindWx;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public double getContactCost() {
        return contactCost;
    }

    public void setContactCost(double contactCost) {
        this.contactCost = contactCost;
    }

    public int getContactCardShow() {
        return contactCardShow;
    }

    public void setContactCardShow(int contactCardShow) {
        this.contactCardShow = contactCardShow;
    }

    public EmChatInfoVo getEmChatInfo() {
        return emChatInfo;
    }

    public void setEmChatInfo(EmChatInfoVo emChatInfo) {
        this.emChatInfo = emChatInfo;
    }

    public CorpInfoVo.DataBean getCorpInfo() {
        return corpInfo;
    }

    public void setCorpInfo(CorpInfoVo.DataBean corpInfo) {
        this.corpInfo = corpInfo;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMyIntroduce() {
        return myIntroduce;
    }

    public void setMyIntroduce(String myIntroduce) {
        this.myIntroduce = myIntroduce;
    }
}
