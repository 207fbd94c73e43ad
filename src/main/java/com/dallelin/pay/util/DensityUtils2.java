package com.dallelin.pay.util;

import android.util.DisplayMetrics;

import com.dallelin.pay.global.QSApplication;

/**
 * Screen size and dp conversion on the application's display metrics.
 */
public class DensityUtils2 {

    private static DisplayMetrics metrics() {
        return QSApplication.getContext().getResources().getDisplayMetrics();
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, giving 28.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
