package com.dallelin.pay.network.entity.request;

import java.io.Serializable;

/**
 * The profile fields the avatar editor sends.
 */
public class EditUserInfoReq implements Serializable {

    public int userid;
    public String avatar;
    /**
     * ints, so unset ones are sent as 0, unlike the boxed fields of AddCardReq.
     */
    public int imageid;
    public String imageurl;
    public String nickname;
    public int gender;
}
