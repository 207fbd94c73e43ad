/*
 * Uploads one file and text parameters as a multipart/form-data POST through Volley. The form is
 * built on the first call of getBodyContentType or getBody and then reused by both. The reply body
 * is decoded into a QSResponse with its HTTP status and handed to the listener.
 */
package com.dallelin.pay.network.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dallelin.pay.util.PrefsStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Multipart POST of the text parameters and one file under the given part name; the answer comes
 * back as a QSResponse (status code and body text), like QSRequest's.
 */
public class FileUploadRequest extends Request<QSResponse> {
    private final Response.Listener<QSResponse> listener;
    private final String partName;
    private final File file;
    private final Map<String, String> params;
    private MultipartForm form;

    public FileUploadRequest(String url, Response.ErrorListener errorListener, Response.Listener<QSResponse> listener,
                             String partName, File file, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.partName = partName;
        this.file = file;
        this.params = params;
        // No caching, QSRequest's timeout and zero retries, so the retry policy never sends the
        // upload a second time.
        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(QSRequest.TIMEOUT_MS, 0, 1.0f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The ticket is read from the stored preferences each time Volley asks for the headers.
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

    /** Built once, so the boundary in the content type matches the body. */
    private MultipartForm form() {
        if (form == null) {
            // Building the form reads the whole file into memory, on first use rather than in the
            // constructor.
            form = new MultipartForm();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.addText(entry.getKey(), entry.getValue());
                }
            }
            if (file != null) {
                // Guessed from the file name's extension; unknown names fall back to
                // application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                // The part goes under partName and keeps the file's own name as its filename.
                form.addFile(partName, file.getName(), type != null ? type : "application/octet-stream", readFile(file));
            }
        }
        return form;
    }

    /**
     * Copies the file in 8192-byte chunks; a read failure becomes an unchecked
     * IllegalStateException, which passes out of getBody.
     */
    private static byte[] readFile(File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return out.toByteArray();
    }

    @Override
    protected Response<QSResponse> parseNetworkResponse(NetworkResponse response) {
        QSResponse res = new QSResponse();
        res.statusCode = response.statusCode;
        try {
            // Decoded with the charset named in the reply headers, or Volley's default when none
            // is given.
            res.response = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // Reached only when that charset name is not supported; the platform default is used
            // instead.
            res.response = new String(response.data);
        }
        return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(QSResponse response) {
        listener.onResponse(response);
    }
}
