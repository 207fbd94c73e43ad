package com.dallelin.pay.ui.release.model;

import java.io.Serializable;

/**
 * A choice of welfare count or amount: its position in the list and its value.
 */
public class WelfareItem implements Serializable {

    /**
     * position is the index in the choice list; value is the shown text, not a number.
     */
    private int position;
    private String value;

    public WelfareItem() {
    }

    public WelfareItem(int position, String value) {
        this.position = position;
        this.value = value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
