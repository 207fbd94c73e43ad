/*
 * Serializable city entry with id, name, code and a hot flag; there is no logic beyond getters and
 * setters.
 */
package com.dallelin.pay.network.entity.baseBean;

import java.io.Serializable;

/**
 * A city: hot is 1 for the cities shown first.
 */
public class CityInfo implements Serializable {
    private int id;
    private String name;
    private String code;
    /**
     * hot is an int, 1 for the cities shown first per the class comment; it reads 0 when unset.
     */
    private int hot;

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

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }
}
