package com.dallelin.pay.refactor.net.volley.error;

import com.android.volley.VolleyError;

/**
 * A reply that could not be read at all, e.g. an empty body.
 */
public class UnawareError extends VolleyError {

    /**
     * The message says why the reply could not be read.
     */
    public UnawareError(String message) {
        super(message);
    }
}
