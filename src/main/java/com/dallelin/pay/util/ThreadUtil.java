package com.dallelin.pay.util;

import android.os.Looper;

import com.dallelin.pay.global.QSApplication;

/**
 * Runs work on the main thread.
 */
public class ThreadUtil {

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void postOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns. From any other thread it
        // runs later, after messages already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            QSApplication.getHandler().post(runnable);
        }
    }
}
