package com.dallelin.pay.network.entity.request;

import java.io.Serializable;

/**
 * Body of the card and profile edits; only the fields set are sent.
 */
public class AddCardReq implements Serializable {

    private Corp corpInfo;

    public int userid;
    public int cardid;
    public String ticket;
    public String desc;
    public int professiontype;
    public int professionTypeId;
    public int settingAddressId;
    public int gender;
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

    public class Corp implements Serializable {

        public String corpName;
        public String position;
        public String corpTel;
        public String corpAddress;
    }
}
