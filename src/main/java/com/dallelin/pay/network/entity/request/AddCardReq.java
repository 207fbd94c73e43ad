package com.dallelin.pay.network.entity.request;

import java.io.Serializable;

/**
 * Body of the card and profile edits. fastjson leaves out null fields, so only the fields
 * set are sent and the server keeps the others.
 */
public class AddCardReq implements Serializable {

    /**
     * Private but exposed by getter and setter, so it is sent under corpInfo; left null, it is
     * omitted like the other fields.
     */
    private Corp corpInfo;

    /**
     * Boxed so an unset value stays null and is omitted. A primitive would always be sent, as 0.
     */
    public Integer userid;
    public Integer cardid;
    public String ticket;
    public String desc;
    public Integer professiontype;
    public Integer professionTypeId;
    public Integer settingAddressId;
    public Integer gender;
    public String avatar;
    public String imageUrl;
    public String nickname;
    public String job;
    public String birthday;
    public String identifySign;
    public String contact;
    public String email;
    public String tags;

    public Corp getCorpInfo() {
        return corpInfo;
    }

    public void setCorpInfo(Corp corpInfo) {
        this.corpInfo = corpInfo;
    }

    public static class Corp implements Serializable {

        public String corpName;
        public String position;
        public String corpTel;
        public String corpAddress;
    }
}
