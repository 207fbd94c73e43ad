/*
 * Holds one file part for a multipart upload, either as bytes in memory or as a stream opened on a
 * file, together with its size, form field name and content type.
 */
package com.dallelin.pay.network.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * One file part of a MultipartRequest: read from inStream when there is one, else data is sent.
 */
public class FormFile {
    private String filname;
    private byte[] data;
    private InputStream inStream;
    private long fileSize;
    private String parameterName;
    private String contentType = "application/octet-stream";

    /**
     * data must not be null, as its length is read for fileSize; a null contentType keeps
     * application/octet-stream.
     */
    public FormFile(String filname, byte[] data, String parameterName, String contentType) {
        this.filname = filname;
        this.data = data;
        this.fileSize = data.length;
        this.parameterName = parameterName;
        if (contentType != null) {
            this.contentType = contentType;
        }
    }

    public FormFile(String filname, File file, String parameterName, String contentType) throws FileNotFoundException {
        this.filname = filname;
        // The stream is opened here, so a missing file fails at construction.
        // MultipartRequest.handRequest closes it only after reading it to the end, and the size
        // taken on the next line is the progress total.
        this.inStream = new FileInputStream(file);
        this.fileSize = file.length();
        this.parameterName = parameterName;
        if (contentType != null) {
            this.contentType = contentType;
        }
    }

    public String getFilname() {
        return filname;
    }

    public byte[] getData() {
        return data;
    }

    public InputStream getInStream() {
        return inStream;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getContentType() {
        return contentType;
    }
}
