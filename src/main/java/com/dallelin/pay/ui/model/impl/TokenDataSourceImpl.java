/*
 * Implements TokenDataSource with one shared request, CommonApi.requestTokenValue, and tells the
 * two cases apart by an integer code: 1 for pictures, 2 for videos.
 */
package com.dallelin.pay.ui.model.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.api.common.CommonApi;
import com.dallelin.pay.network.entity.Token;
import com.dallelin.pay.ui.model.TokenDataSource;

/**
 * Token数据层
 */
public class TokenDataSourceImpl implements TokenDataSource {

    @Override
    public void getPictureTokenValue(ResultCallback<Token> callback) {
        CommonApi.requestTokenValue(callback, 1);
    }

    @Override
    public void getVideoTokenValue(ResultCallback<Token> callback) {
        // Code 2 is the only difference from the picture request.
        CommonApi.requestTokenValue(callback, 2);
    }
}
