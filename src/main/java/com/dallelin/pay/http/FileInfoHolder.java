package com.dallelin.pay.http;

import java.io.File;

/**
 * Files sent in multipart uploads.
 */
public class FileInfoHolder {

    /**
     * One file part: the file and the form field name it is sent under.
     */
    public static class FileInfo {
        public File file;
        /**
         * The form field name, not the file's own name, which is taken from file.
         */
        public String fileName;
    }
}
