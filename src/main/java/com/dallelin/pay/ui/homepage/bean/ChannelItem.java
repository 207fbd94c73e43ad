package com.dallelin.pay.ui.homepage.bean;

import java.io.Serializable;

/**
 * One channel of the home page's navigation bar: a theme or tag id and its title.
 */
public class ChannelItem implements Serializable {

    private int id;
    private String value;

    /**
     * An empty item: id is 0 and value is null until the setters run.
     */
    public ChannelItem() {
    }

    public ChannelItem(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // A null value prints as 'null' inside the quotes.
        return "ChannelItem{id=" + id + ", value='" + value + "'}";
    }
}
