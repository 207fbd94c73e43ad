/*
 * Sends a multipart/form-data request in two steps. getBody returns the text fields, and
 * handRequest writes each file part and the closing boundary to a DataOutputStream the caller
 * supplies. The full body therefore exists only when both are written to the same stream in that
 * order. getHeaders announces the same fixed boundary that both steps write. The reply is decoded
 * as a string and handed to the MultipartListener, which also gets the errors Volley delivers;
 * write failures inside handRequest go instead to the error listener given to the constructor.
 */
package com.dallelin.pay.network.base;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 文件上传请求实现
 **/
public class MultipartRequest extends Request<String> {
    /**
     * 边界符
     */
    private String BOUNDARY = "---------7dc05dba8f3e19";
    /**
     * 头部map
     */
    private Map<String, String> headerMap;
    /**
     * 请求参数
     */
    private Map<String, String> mParams;
    /**
     * 文件形式参数
     */
    private FormFile[] files;
    /**
     * 响应监听器
     */
    private final MultipartListener<String> mListener;

    /**
     * params must not be null, because getBody iterates over it.
     */
    public MultipartRequest(int method, String url, MultipartListener<String> listener,
                            Response.ErrorListener errorListener, Map<String, String> params,FormFile[] files) {
        // The errorListener passed here is the one handRequest reports write failures to, because
        // deliverError below sends Volley's own errors to mListener.
        super(method, url, errorListener);
        mListener = listener;
        mParams = params;
        this.files = files;
    }

    public MultipartRequest(String url, MultipartListener<String> listener,
                            Response.ErrorListener errorListener, Map<String, String> mParams,
                            FormFile[] files) {
        // Convenience form that always uses POST.
        this(Method.POST, url, listener, errorListener, mParams, files);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call, so no header values carry over from an earlier call.
        headerMap = new HashMap<>();
        // The boundary here must match the one written in getBody and handRequest, or the server
        // cannot split the parts.
        headerMap.put("Charset", "UTF-8");
        headerMap.put("Connection", "Keep-Alive");
        headerMap.put("Content-Type", "multipart/form-data; boundary=" +
                BOUNDARY);
        return headerMap;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        StringBuilder sb = new StringBuilder();
        // Writes only the text fields, each opened by a boundary line. Files and the closing
        // boundary are written later by handRequest.
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            sb.append("--");
            sb.append(BOUNDARY);
            sb.append("\r\n");
            sb.append("Content-Disposition: form-data; name=\""
                    + entry.getKey() + "\"\r\n\r\n");
            sb.append(entry.getValue());
            sb.append("\r\n");
        }
        // Encodes with the platform default charset, not explicitly with UTF-8.
        return sb.toString().getBytes();
    }

    /** 把文件数据写进输出流，出错时关闭输出流 */
    public void handRequest(OutputStream out) {
        // The stream must really be a DataOutputStream, or this cast throws ClassCastException.
        DataOutputStream dos = (DataOutputStream) out;
        try {
            if(files != null) {
                for (FormFile file : files) {
                    StringBuilder headerInfo = new StringBuilder();
                    headerInfo.append("--").append(BOUNDARY).append("\r\n");
                    // For parameter name "file" and file name "a.jpg" this writes
                    // Content-Disposition: form-data;name="file";filename="a.jpg". The
                    // Content-Type line and a blank line follow before the data.
                    headerInfo.append("Content-Disposition: form-data;").append("name=\"").append(file.getParameterName()).append("\";");
                    headerInfo.append("filename=\"").append(file.getFilname()).append("\"\r\n");
                    headerInfo.append("Content-Type: ").append(file.getContentType()).append("\r\n\r\n");
                    dos.write(headerInfo.toString().getBytes());
                    if(file.getInStream() != null) {
                        // Files are copied in 1024-byte chunks so progress can be reported while
                        // streaming.
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        int curLen = 0;
                        // Progress is reported per file as the file size and the bytes written so
                        // far. For example, a 3000-byte file reports 1024, 2048, then 3000.
                        while((len = file.getInStream().read(buffer)) != -1) {
                            dos.write(buffer, 0, len);
                            curLen += len;
                            if(mListener != null) {
                                mListener.onProgressChange(file.getFileSize(), curLen);
                            }
                        }
                        // The input stream is closed only after it has been fully read. If an
                        // IOException is thrown first, it stays open.
                        file.getInStream().close();
                    } else {
                        // With no stream, the whole byte array is written at once and no progress
                        // is reported.
                        dos.write(file.getData(), 0, file.getData().length);
                    }
                    // Each file's data ends with CRLF so the next boundary line starts on its own
                    // line.
                    dos.write("\r\n".getBytes());
                }
            }
            // The closing boundary ends with "--" and is written even when there are no files.
            dos.writeBytes("--" + BOUNDARY + "--" + "\r\n");
            dos.flush();
        } catch (IOException e) {
            // On failure the error listener is called and the output stream is closed. On success
            // the stream stays open for the caller.
            getErrorListener().onErrorResponse(new VolleyError(e.toString()));
            try {
                dos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset named in the Content-Type header, or Volley's default when
            // the header names none.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset.
            parsed = new String(response.data);
        }
        // The cache entry is built from the reply headers, so Volley's normal caching rules apply
        // to the string.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }


    @Override
    protected void deliverResponse(String response) {
        // mListener must not be null here, or delivery throws.
        mListener.onSuccess(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Errors go to the multipart listener, not to the ErrorListener given to the constructor.
        mListener.onErrorResponse(error);
    }



}
