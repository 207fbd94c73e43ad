/*
 * Volley request that BaseRequester uses for its GET and POST calls, returning the body text and
 * status code as a QSResponse. For GET the parameters go into the query string, built on the first
 * getUrl call; otherwise Volley sends them as the form body obtained from getParams. Each send
 * adds a "ticket" header read from PrefsStore, the value BaseRequester saves after a parsed reply.
 * The two main constructors set VOLLEY_TAG, disable caching and allow one retry.
 */
package com.dallelin.pay.network.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dallelin.pay.util.PrefsStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @ClassName: QSRequest
 **/
public class QSRequest extends Request<QSResponse> {
    private int mMethod;
    private String mUrl;
    public static final int TIMEOUT_MS = 50000;
    /**
     * Volley's DefaultRetryPolicy grows the timeout by timeout times BACKOFF_MULT on each retry,
     * so with the 50000 ms default the single retry runs with 50000 - 25000 = 25000 ms.
     */
    private static final int NETWORK_MAX_RETRIES = 1;
    public static final float BACKOFF_MULT = -0.5f;

    private Map<String, String> mParams;
    private final Response.Listener<QSResponse> mListener;

    public QSRequest(int method, String url, Map<String, String> params,
                     Response.Listener<QSResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mMethod = method;
        this.mUrl = url;
        this.mParams = params;
        this.mListener = listener;
        this.setTag(BaseRequester.VOLLEY_TAG);
        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, NETWORK_MAX_RETRIES, BACKOFF_MULT));
    }

    /**
     * Same as the constructor above but with the caller's timeout; BaseRequester.getDirect uses it
     * for any value other than -1.
     */
    public QSRequest(int method, String url, Map<String, String> params,
                     Response.Listener<QSResponse> listener, Response.ErrorListener errorListener, int timeoutMillisec) {
        super(method, url, errorListener);
        this.mMethod = method;
        this.mUrl = url;
        this.mParams = params;
        this.mListener = listener;
        this.setTag(BaseRequester.VOLLEY_TAG);
        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(timeoutMillisec, NETWORK_MAX_RETRIES, BACKOFF_MULT));
    }

    /**
     * Sets no tag, retry policy or cache flag, so Volley's defaults apply; mMethod keeps its
     * default 0, which equals Method.GET, so getUrl still appends the params.
     */
    public QSRequest(String url, Map<String, String> params,
                     Response.Listener<QSResponse> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mUrl = url;
        mListener = listener;
        mParams = params;
    }

    @Override
    public String getUrl() {
        // for GET the params are appended to the URL once and then removed
        if (mMethod == Method.GET) {
            // mUrl is overwritten below and each entry is removed once appended, so later calls
            // find an empty map and return the same URL without adding the params twice; the map
            // passed to the constructor is emptied as well. Example: {a=1, b=x y} turns "/pay"
            // into "/pay?a=1&b=x+y", in the map's iteration order.
            StringBuilder sb = new StringBuilder(mUrl);
            int i = 1;
            Iterator<Map.Entry<String, String>> mapIt = mParams.entrySet()
                    .iterator();
            try {
                while (mapIt.hasNext()) {
                    Map.Entry<String, String> entry = mapIt.next();
                    if (i == 1) {
                        sb.append("?" + entry.getKey() + "="
                                + URLEncoder.encode(entry.getValue(), "UTF-8"));
                    } else {
                        sb.append("&" + entry.getKey() + "="
                                + URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    mapIt.remove();
                    i++;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mUrl = sb.toString();
        }
        return mUrl;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // For a POST, Volley form-encodes this map into the body; after a GET has called getUrl
        // the map is empty.
        return mParams;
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
            res.response =  new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            res.response =  new String(response.data);
        }
        return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
    }
}
