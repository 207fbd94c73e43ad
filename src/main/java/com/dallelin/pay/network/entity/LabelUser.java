/*
 * Holds the user's labels as a bare string array in data, null until set.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * Reply of the user's own labels.
 */
public class LabelUser extends JsonEntity {
    private String[] data;

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }
}
