/*
 * Carries the fields of one pay request as plain values: app id, partner id, prepay id, a nonce, a
 * timestamp, a package value and a signature. It extends nothing beyond Object and does no work of
 * its own; nothing here builds, signs or checks these values.
 */
package com.dallelin.pay.network.entity;

import java.io.Serializable;

/**
 * The parameters of a WeChat pay request, as the pay gateway hands them out.
 */
public class WXOrder implements Serializable {

    private String appId;
    private String partnerId;
    private String prepay_id;
    private String nonceStr;
    /**
     * A long, while every other field is a String, so a caller that needs it as text must convert
     * it.
     */
    private long timeStamp;
    private String packageValue;
    /**
     * Held as given; changing any other field later does not update it.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
