/*
 * Groups one welfare entry: an int type, two WelfareItem values and a WelfareBean2 with its
 * content. The constructor sets all four together, and the setters can replace each one later.
 */
package com.dallelin.pay.event;

import com.dallelin.pay.ui.release.model.WelfareBean2;
import com.dallelin.pay.ui.release.model.WelfareItem;

import java.io.Serializable;

/**
 * Serializable as declared, but serialization only succeeds when WelfareItem and WelfareBean2 are
 * serializable or those fields are null.
 */
public class WelfareInfo implements Serializable {
    /**
     * A raw int; nothing in this class checks or interprets its value.
     */
    private int type;
    //数量
    private WelfareItem number;
    //金额
    private WelfareItem money;
    //福利内容
    private WelfareBean2 welfareBean;

    public WelfareInfo(int type, WelfareItem number, WelfareItem money, WelfareBean2 welfareBean) {
        this.type = type;
        this.number = number;
        this.money = money;
        this.welfareBean = welfareBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WelfareItem getNumber() {
        return number;
    }

    public void setNumber(WelfareItem number) {
        this.number = number;
    }

    public WelfareItem getMoney() {
        return money;
    }

    public void setMoney(WelfareItem money) {
        this.money = money;
    }

    public WelfareBean2 getWelfareBean() {
        return welfareBean;
    }

    public void setWelfareBean(WelfareBean2 welfareBean) {
        this.welfareBean = welfareBean;
    }
}
