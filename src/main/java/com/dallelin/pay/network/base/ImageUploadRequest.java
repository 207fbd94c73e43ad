/*
 * Sends pictures to the server as JPEG file parts of one multipart POST and parses the reply into
 * the caller's JsonEntity subclass with fastjson. The login ticket is read from PrefsStore and
 * sent as a header. The form is built the first time Volley asks for either the content type or
 * the body, and then reused for both. A successful parse goes to the listener. An unknown charset
 * or bad JSON becomes a ParseError for the error listener.
 */
package com.dallelin.pay.network.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.util.PrefsStore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Multipart POST of pictures as the file parts "file0", "file1"...; the answer is read as the
 * caller's JsonEntity class (status, msg, ticket and its own fields).
 */
public class ImageUploadRequest<T extends JsonEntity> extends Request<T> {
    private final Response.Listener<T> listener;
    private final List<UploadImage> images;
    private final Class<T> cls;
    private MultipartForm form;

    public ImageUploadRequest(String url, List<UploadImage> images, Class<T> cls, Response.Listener<T> listener,
                              Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.images = images;
        this.cls = cls;
        this.listener = listener;
        // Replies to this upload are never stored in or served from Volley's cache.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The ticket is read on every getHeaders call, not once at construction, so a login made
        // after the request was built is still sent.
        headers.put("ticket", PrefsStore.getString("ticket"));
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return form().contentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return form().toByteArray();
    }

    /**
     * Caching the form means the content type and the body come from the same form object. The
     * images are also encoded to JPEG only once, even when Volley asks for the body again.
     */
    private MultipartForm form() {
        if (form == null) {
            form = new MultipartForm();
            for (int i = 0; i < images.size(); i++) {
                // Parts are numbered by list position: two images become file0/image0.jpg and
                // file1/image1.jpg. An empty list gives a form with no file parts.
                form.addFile("file" + i, "image" + i + ".jpg", "image/jpeg", images.get(i).toJpeg());
            }
        }
        return form;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header; Volley's parseCharset falls
            // back to ISO-8859-1 when the header names none.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(JSON.parseObject(body, cls), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
