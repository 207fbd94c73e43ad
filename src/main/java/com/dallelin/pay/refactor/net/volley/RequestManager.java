/*
 * Keeps one process-wide Volley RequestQueue, built lazily from the application context, and adds
 * requests to it, cancels them by tag, or stops it. finish stops the queue and clears the
 * singleton, so the next getInstance call builds a fresh queue.
 */
package com.dallelin.pay.refactor.net.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dallelin.pay.global.QSApplication;

public final class RequestManager {

    private RequestQueue requestQueue = null;

    private static RequestManager instance = null;

    private RequestManager() {
        requestQueue = Volley.newRequestQueue(QSApplication.getInstance().getApplicationContext());
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public void add(Request<?> request, String requestTag) {
        // cancel matches on this tag, so all requests that share a tag are cancelled together.
        requestQueue.add(request.setTag(requestTag));
    }

    public void cancel(String requestTag) {
        requestQueue.cancelAll(requestTag);
    }

    public void finish() {
        requestQueue.stop();
        requestQueue = null;
        instance = null;
    }
}
