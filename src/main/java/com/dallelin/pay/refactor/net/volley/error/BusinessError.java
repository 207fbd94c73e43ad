package com.dallelin.pay.refactor.net.volley.error;

import com.android.volley.VolleyError;

/**
 * A reply whose status reports a failure; the message is the server's text for the user.
 */
public class BusinessError extends VolleyError {
    /**
     * The failing status from the reply; getMessage() holds the server's text.
     */
    private final int status;

    public BusinessError(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
