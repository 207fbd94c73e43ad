/*
 * Adds paging fields to JsonEntity: a count, a page cursor and a page size, each stored and
 * returned unchanged with no link between them.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

/**
 * Paged list reply: count is the number of pages the server has.
 */
public class ListEntity extends JsonEntity {
    /**
     * count is a long while the cursor and size are int, so counts past the int range still fit.
     */
    private long count;
    private int pageCursor;
    private int pageSize;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public int getPageCursor() {
        return pageCursor;
    }

    public void setPageCursor(int pageCursor) {
        this.pageCursor = pageCursor;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
