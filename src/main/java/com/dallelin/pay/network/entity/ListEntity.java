package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * Paged list reply: count is the number of pages the server has.
 */
public class ListEntity extends JsonEntity {
    private long count;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
