/*
 * Serializable card data nested inside UserInfo: its id, label array, address text and signature,
 * with getters and setters only.
 */
package com.dallelin.pay.network.entity.baseBean;

import java.io.Serializable;

/**
 * The user's own card: its labels, address and signature.
 */
public class CardInfo implements Serializable {
    private int id;
    /**
     * A plain array, null when absent; the getter hands out the same array, so changes made
     * through it reach this object.
     */
    private String[] tagArray;
    private String settingAddress;
    private String identifySign;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String[] getTagArray() {
        return tagArray;
    }

    public void setTagArray(String[] tagArray) {
        this.tagArray = tagArray;
    }

    public String getSettingAddress() {
        return settingAddress;
    }

    public void setSettingAddress(String settingAddress) {
        this.settingAddress = settingAddress;
    }

    public String getIdentifySign() {
        return identifySign;
    }

    public void setIdentifySign(String identifySign) {
        this.identifySign = identifySign;
    }
}
