package com.dallelin.pay.http.upload;

import com.dallelin.pay.http.FileInfoHolder;

import java.io.File;

/**
 * A file to upload through {@link com.dallelin.pay.http.HttpClient} and the form field (fileKey) it
 * goes under.
 */
public class UploadParams {
    public File file;
    public String fileKey;

    /**
     * The same part in the form NetRequester sends.
     */
    public FileInfoHolder.FileInfo toFileInfo() {
        FileInfoHolder.FileInfo info = new FileInfoHolder.FileInfo();
        info.file = file;
        // fileKey becomes the part name, while the file's own name is sent as the file name.
        info.fileName = fileKey;
        return info;
    }
}
