/*
 * Request body for a new card service, with public fields set directly before sending.
 */
package com.dallelin.pay.network.entity.request;

import com.dallelin.pay.network.entity.baseBean.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A service to add to the user's card.
 */
public class AddServiceReq implements Serializable {

    public int userid;
    public int cardid;
    public String ticket;
    public String title;
    public String desc;
    public String notice;
    public double price;
    public String unit;
    /**
     * photos starts as an empty list, so it is not null unless reassigned and can be added to at
     * once.
     */
    public List<PhotoInfo> photos = new ArrayList<>();
}
