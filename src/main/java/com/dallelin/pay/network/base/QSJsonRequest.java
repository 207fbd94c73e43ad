/*
 * Volley request that sends a raw string body and returns the reply as a QSResponse holding the
 * decoded body text and the HTTP status code. The constructor tags it with
 * BaseRequester.STATISTICS_TAG, turns off Volley caching and sets a 10 second timeout with no
 * retries. Each send attaches the "ticket" value currently held in PrefsStore as a header.
 * parseNetworkResponse decodes the bytes, and deliverResponse then hands the result to the success
 * listener.
 */
package com.dallelin.pay.network.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.dallelin.pay.util.PrefsStore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class QSJsonRequest  extends JsonRequest<QSResponse> {


    private int mMethod;
    private String mUrl;
    private String requestBody;
    public static final int TIMEOUT_MS = 10000;
    /**
     * With zero retries the backoff multiplier is never applied, so each send gets exactly one
     * 10000 ms attempt.
     */
    private static final int NETWORK_MAX_RETRIES = 0;
    public static final float BACKOFF_MULT = -0.5f;

    private final Response.Listener<QSResponse> mListener;

    public QSJsonRequest(int mMethod, String url, String requestBody,
                         Response.Listener<QSResponse> listener, Response.ErrorListener errorListener) {
        super(mMethod, url, requestBody, listener, errorListener);
        this.mMethod = mMethod;
        this.mUrl = url;
        this.requestBody = requestBody;
        this.mListener = listener;
        // The tag groups these requests apart from those tagged VOLLEY_TAG, so a RequestQueue can
        // cancel them separately.
        this.setTag(BaseRequester.STATISTICS_TAG);
        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, NETWORK_MAX_RETRIES, BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        String ticket = PrefsStore.getString("ticket");
        Map<String, String> headers = new HashMap<>();
        headers.put("ticket", ticket);
        return headers;
    }

    @Override
    protected void deliverResponse(QSResponse response) {
        mListener.onResponse(response);
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    @Override
    protected Response<QSResponse> parseNetworkResponse(NetworkResponse response) {
        QSResponse res = new QSResponse();
        res.statusCode = response.statusCode;
        try {
            // The charset comes from the Content-Type header; if Java rejects it, the bytes are
            // decoded with the platform default charset instead.
            res.response =  new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            res.response =  new String(response.data);
        }
        return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
    }

}
