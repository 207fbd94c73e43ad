package com.dallelin.pay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap reading.
 */
public class BitmapUtils {

    /**
     * Reads a drawable resource as RGB_565 straight from its stream, which takes less memory than
     * decodeResource for large full-screen pictures; null when it cannot be read.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 has no alpha and takes 2 bytes a pixel: a 1080x1920 picture needs about 4 MB
        // instead of 8 MB.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            return BitmapFactory.decodeStream(is, null, opt);
        } catch (Exception e) {
            LogUtils.e("BitmapUtils", "cannot read resource " + resId, e);
            return null;
        } finally {
            // Closed in finally also after a failed decode; decodeStream gives null for data it
            // cannot read.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
