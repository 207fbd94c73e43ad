/*
 * Declares a single request for the ColumnEntity that lists the columns a post can go under.
 */
package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.ColumnEntity;

/**
 * 发帖栏目数据层
 */
public interface ReleaseColumnDataSource {
    void getReleaseColumnData(ResultCallback<ColumnEntity> resultCallback);
}
