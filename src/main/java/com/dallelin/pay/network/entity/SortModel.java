package com.dallelin.pay.network.entity;

import java.io.Serializable;

/**
 * One row of a list sorted by pinyin (cities, provinces, phone contacts): firstLetter is the
 * group it sorts under, "#" for names not starting with A-Z.
 */
public class SortModel implements Serializable {

    private int id;
    private String name;
    private String code;
    private String firstLetter;
    private int hot;
    private String cellphone;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }
}
