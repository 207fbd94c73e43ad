/*
 * Callbacks for a multipart upload: per-file progress, the reply text and, through
 * Response.ErrorListener, failures.
 */
package com.dallelin.pay.network.base;

import com.android.volley.Response;

/**
 * Listener of a MultipartRequest: upload progress per file, the answer, or the error.
 */
public interface MultipartListener<T> extends Response.ErrorListener {
    void onProgressChange(long fileSize, long uploadedSize);

    void onSuccess(T response);
}
