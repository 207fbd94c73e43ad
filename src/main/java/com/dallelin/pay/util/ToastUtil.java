/*
 * Each public entry point picks a context and a duration and funnels into show, which silently
 * drops a null context or text.
 */
package com.dallelin.pay.util;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.dallelin.pay.global.QSApplication;

/**
 * Toasts on the application context; callers off the main thread are served through the main
 * thread handler.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void showToastShort(CharSequence text) {
        show(QSApplication.getContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(int resId) {
        Context context = QSApplication.getContext();
        // The resource is resolved here, so a null application context must be checked before
        // getString.
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showToastLong(CharSequence text) {
        show(QSApplication.getContext(), text, Toast.LENGTH_LONG);
    }

    public static void showToastLong(int resId) {
        Context context = QSApplication.getContext();
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_LONG);
        }
    }

    /**
     * Short toast shown through the given context.
     */
    public static void ToastMessageV2(Context context, CharSequence text) {
        // Using the application context means the toast does not keep the given activity
        // referenced; a null context falls back to the application's.
        show(context != null ? context.getApplicationContext() : QSApplication.getContext(), text, Toast.LENGTH_SHORT);
    }

    private static void show(final Context context, final CharSequence text, final int duration) {
        if (context == null || text == null) {
            return;
        }
        // Toast.makeText needs a looper thread; on the main thread it is shown at once, otherwise
        // the main handler runs it later, so the toast appears asynchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            QSApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }
}
