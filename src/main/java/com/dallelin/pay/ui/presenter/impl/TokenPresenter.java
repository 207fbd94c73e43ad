/*
 * Fetches two upload tokens, one for pictures and one for videos, and keeps them in fields for
 * later reads through the getters. initialized() sends both requests at once; each callback stores
 * its own token on status 200 and otherwise opens the login screen or shows a toast. Transport
 * failures show an error on the view. No loading indicator is used.
 */
package com.dallelin.pay.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.network.entity.Token;
import com.dallelin.pay.ui.member.LoginActivity;
import com.dallelin.pay.ui.model.TokenDataSource;
import com.dallelin.pay.ui.model.impl.TokenDataSourceImpl;
import com.dallelin.pay.ui.presenter.base.BasePresenter;
import com.dallelin.pay.ui.views.ExtraLoadingView;

public class TokenPresenter implements BasePresenter {
    private Context context = null;
    private ExtraLoadingView view = null;
    private TokenDataSource model = null;

    /**
     * These stay null until the matching request succeeds, so a caller that reads them right after
     * initialized() may still get null.
     */
    private String pictureToken = null;
    private String videoToken = null;

    public TokenPresenter(Context context, ExtraLoadingView view) {
        this.context = context;
        this.view = view;

        model = new TokenDataSourceImpl();
    }


    @Override
    public void initialized() {
        // The two token requests are independent; neither waits for the other, and either one can
        // fail while the other still stores its token.
        model.getPictureTokenValue(new ResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                if (token.getStatus() == 200) {
                    setPictureToken(token.getData());
                } else if (token.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (token.getStatus() == 0) {
                    view.showToast(token.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure sets the view's error state and leaves the stored token as
                // it was.
                view.showError(msg);
            }
        });

        model.getVideoTokenValue(new ResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                if (token.getStatus() == 200) {
                    setVideoToken(token.getData());
                } else if (token.getStatus() == 900404) {
                    LoginActivity.start((Activity) context, true);
                } else if (token.getStatus() == 0) {
                    view.showToast(token.getMsg());
                } else {
                    view.showToast("网络连接不可用");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    public String getPictureToken() {
        return pictureToken;
    }

    public void setPictureToken(String pictureToken) {
        this.pictureToken = pictureToken;
    }

    public String getVideoToken() {
        return videoToken;
    }

    public void setVideoToken(String videoToken) {
        this.videoToken = videoToken;
    }
}
