package com.dallelin.pay.widget.expandtabview;

/**
 * One choice of a filter list: the id sent to the server and the text shown.
 */
public class FilterItem {

    private int id;
    private String value;

    public FilterItem(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
