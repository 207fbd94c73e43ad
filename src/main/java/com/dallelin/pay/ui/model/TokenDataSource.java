/*
 * Declares two Token requests, one for pictures and one for videos.
 */
package com.dallelin.pay.ui.model;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.network.entity.Token;

/**
 * Token数据层
 */
public interface TokenDataSource {
    void getPictureTokenValue(ResultCallback<Token> callback);

    void getVideoTokenValue(ResultCallback<Token> callback);
}
