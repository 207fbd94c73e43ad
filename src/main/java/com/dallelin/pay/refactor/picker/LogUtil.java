/*
 * Static wrappers around android.util.Log that prefix each message with an arrow marker.
 */
package com.dallelin.pay.refactor.picker;

import android.util.Log;

/**
 * 日志工具类
 */

public final class LogUtil {
    /**
     * Throwing here blocks instantiation even through reflection, since only static members are
     * meant to be used.
     */
    private LogUtil(){
        throw new RuntimeException("this class don't allow to be instanced ");
    }

    private static final String TAG = LogUtil.class.getSimpleName();

    /**
     * Because this is a false compile-time constant, every d/i/w/e call returns without logging.
     * Logging is enabled only by changing it to true.
     */
    public static final boolean DEBUG = false;

    private static boolean isDebugEnabled(){
        return DEBUG;
    }

    public static void d(String msg){
        if(isDebugEnabled()){
            Log.d(TAG, "  ===>>> " + msg);
        }
    }

    /**
     * The tag overloads use the given tag. The one-argument overloads fall back to this class's
     * simple name.
     */
    public static void d(String tag, String msg){
        if(isDebugEnabled()){
            Log.d(tag, "  ===>>> " + msg);
        }
    }

    public static void d(Object obj, String msg){
        if(isDebugEnabled()){
            // The tag is the runtime class's simple name of obj. obj is dereferenced only when
            // debugging is enabled, so a null obj does no harm while DEBUG is false.
            Log.d(obj.getClass().getSimpleName(), "  ===>>> " + msg);
        }
    }

    public static void i(String msg){
        if(isDebugEnabled()){
            Log.i(TAG, "  ===>>> " + msg);
        }
    }

    public static void i(String tag, String msg){
        if(isDebugEnabled()){
            Log.i(tag, "  ===>>> " + msg);
        }
    }

    public static void i(Object obj, String msg){
        if(isDebugEnabled()){
            Log.i(obj.getClass().getSimpleName(), "  ===>>> " + msg);
        }
    }

    public static void w(String msg){
        if(isDebugEnabled()){
            Log.w(TAG, "  ===>>> " + msg);
        }
    }

    public static void w(String tag, String msg){
        if(isDebugEnabled()){
            Log.w(tag, "  ===>>> " + msg);
        }
    }

    public static void w(Object obj, String msg){
        if(isDebugEnabled()){
            Log.w(obj.getClass().getSimpleName(), "  ===>>> " + msg);
        }
    }

    public static void e(String msg){
        if(isDebugEnabled()){
            Log.e(TAG, "  ===>>> " + msg);
        }
    }

    public static void e(String tag, String msg){
        if(isDebugEnabled()){
            Log.e(tag, "  ===>>> " + msg);
        }
    }

    public static void e(Object obj, String msg){
        if(isDebugEnabled()){
            Log.e(obj.getClass().getSimpleName(), "  ===>>> " + msg);
        }
    }

    public static String debugThread(){
        // Builds a text with the current thread's name and numeric id, for pasting into log
        // messages.
        return "当前运行线程: " + Thread.currentThread().getName() + " , " + Thread.currentThread().getId();
    }
}
