/*
 * Implements ReleaseColumnDataSource with one call. Here the imported CommonApi is the
 * com.dallelin.pay.callback.api.common one, so the name needs no qualification.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.api.common.CommonApi;
import com.dallelin.pay.callback.response.ColumnEntity;
import com.dallelin.pay.ui.model.ReleaseColumnDataSource;

/**
 * 发表动态获取栏目
 */
public class ReleaseColumnDataSourceImpl implements ReleaseColumnDataSource {
    @Override
    public void getReleaseColumnData(ResultCallback<ColumnEntity> resultCallback) {
        CommonApi.requestReleaseIndustryListData(resultCallback);
    }
}
