package com.dallelin.pay.report;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.util.PrefsStore;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An error report (code, description, stack trace, time and device), kept in the error
 * preferences under its time so it survives the crash it describes.
 */
public class ErrorReport {
    private final String errorCode;
    private final String errorDesc;
    private final String errorMessage;
    private final long time;

    private ErrorReport(ErrorReportBuilder builder) {
        this.errorCode = builder.errorCode;
        this.errorDesc = builder.errorDesc;
        this.errorMessage = builder.errorMessage;
        // The time is taken when build() runs, not when the fields were set.
        this.time = System.currentTimeMillis();
    }

    /**
     * Writes the report as JSON to the error preferences; false when the write failed.
     */
    public boolean save() {
        JSONObject json = new JSONObject();
        json.put("errorCode", errorCode);
        json.put("errorDesc", errorDesc);
        json.put("errorMessage", errorMessage);
        json.put("time", time);
        json.put("device", Build.MODEL);
        json.put("osVersion", Build.VERSION.RELEASE);
        // The key is "error_" followed by the time in milliseconds, so a second report in the same
        // millisecond gets the same key.
        return PrefsStore.putErrorString("error_" + time, json.toJSONString());
    }

    public static class ErrorReportBuilder {
        /**
         * Fields left unset are saved as empty strings.
         */
        private String errorCode = "";
        private String errorDesc = "";
        private String errorMessage = "";

        public ErrorReportBuilder addErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public ErrorReportBuilder addErrorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
            return this;
        }

        /**
         * The throwable's stack trace.
         */
        public ErrorReportBuilder addErrorMessage(Throwable throwable) {
            StringWriter writer = new StringWriter();
            // printStackTrace also writes the chain of causes. A null throwable throws
            // NullPointerException.
            throwable.printStackTrace(new PrintWriter(writer));
            this.errorMessage = writer.toString();
            return this;
        }

        public ErrorReport build() {
            return new ErrorReport(this);
        }
    }
}
