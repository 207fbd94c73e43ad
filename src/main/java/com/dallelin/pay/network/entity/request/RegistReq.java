package com.dallelin.pay.network.entity.request;

import java.io.Serializable;

/**
 * A registration, filled on the phone screen and finished on the avatar screen.
 */
public class RegistReq implements Serializable {

    /**
     * Fields not set by either screen are sent as null or 0.
     */
    public String username;
    public String password;
    public String smscode;
    public String inviteCode;
    public String nickname;
    public int gender;
    public int imageid;
    public String imageurl;
}
