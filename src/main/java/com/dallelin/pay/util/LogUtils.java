package com.dallelin.pay.util;

import android.util.Log;

/**
 * Logging helper. The tag may be a String, a Class (its simple name is used) or any object (its
 * class's simple name is used); the message may be any object.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "dallelin";

    private LogUtils() {
    }

    public static void d(Object tag, Object msg) {
        // String.valueOf writes a null message as the text "null", so callers may pass null or any
        // object.
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void i(Object tag, Object msg) {
        Log.i(tagOf(tag), String.valueOf(msg));
    }

    public static void w(Object tag, Object msg) {
        Log.w(tagOf(tag), String.valueOf(msg));
    }

    public static void e(Object tag, Object msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    public static void e(Object tag, Object msg, Throwable tr) {
        Log.e(tagOf(tag), String.valueOf(msg), tr);
    }

    public static void debug(Object tag, Object msg) {
        d(tag, msg);
    }

    public static void error(Object tag, Object msg) {
        e(tag, msg);
    }

    /**
     * The one-argument form always logs under DEFAULT_TAG.
     */
    public static void error(Object msg) {
        e(DEFAULT_TAG, msg);
    }

    /**
     * The rules are: null gives DEFAULT_TAG, a String is used as is, a Class gives its simple
     * name, and any other object gives its class's simple name.
     */
    private static String tagOf(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }
}
