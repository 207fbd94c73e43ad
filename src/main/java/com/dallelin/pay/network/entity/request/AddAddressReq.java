/*
 * Request body for a new delivery address, with public fields set directly and serialized as they
 * are; userid defaults to 0 and the strings to null.
 */
package com.dallelin.pay.network.entity.request;

import java.io.Serializable;

/**
 * A delivery address to add.
 */
public class AddAddressReq implements Serializable {

    public String ticket;
    public int userid;
    public String consignee;
    public String consigneecell;
    public String province;
    public String city;
    public String district;
    public String address;
    public String postnum;
}
