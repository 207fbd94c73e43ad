package com.dallelin.pay.refactor.net.volley.error;

import com.android.volley.VolleyError;

/**
 * The server no longer accepts the ticket (status 900404): the user has to log in again.
 */
public class TokenError extends VolleyError {

    /**
     * Takes no arguments: the message is always the same fixed text.
     */
    public TokenError() {
        super("登录已失效,请重新登录");
    }
}
