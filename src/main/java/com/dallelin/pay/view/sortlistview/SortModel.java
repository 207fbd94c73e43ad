package com.dallelin.pay.view.sortlistview;

import java.io.Serializable;

/**
 * One row of a letter-sorted list (a province, city or area): its name, the first pinyin letter
 * it is sorted under, and the server's id, code and hot flag (1 for a hot city).
 */
public class SortModel implements Serializable {

    private int id;
    private String code;
    private String name;
    private String firstLetter;
    private int hot;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
