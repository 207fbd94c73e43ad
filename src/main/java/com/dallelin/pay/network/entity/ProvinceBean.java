package com.dallelin.pay.network.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One choice of a picker (province, city, sex, industry...): an id and the text shown.
 */
public class ProvinceBean implements Serializable {

    private int id;
    private String name;

    public ProvinceBean() {
    }

    public ProvinceBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Kept out of JSON written by fastjson, which would otherwise add a pickerViewText key for
     * this getter.
     */
    @JSONField(serialize = false)
    public String getPickerViewText() {
        return name;
    }

    /**
     * Views that print the object show the name; this returns null when no name is set.
     */
    @Override
    public String toString() {
        return name;
    }
}
