/*
 * Pairs an int id with a display name and implements Serializable directly, with no superclass.
 */
package com.dallelin.pay.network.entity;

import java.io.Serializable;

/**
 * A tag under a theme or card category.
 */
public class SubCategory implements Serializable {

    /**
     * Reads 0 until set.
     */
    private int id;
    private String subName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
