package com.dallelin.pay.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurred copies of bitmaps, for backgrounds behind avatars.
 */
public class BlurUtils {

    /**
     * A blurred copy of the bitmap: three passes of a box blur of the given radius in both
     * directions, which comes close to a Gaussian blur. The source bitmap is left unchanged; a
     * radius below 1 returns a plain copy.
     */
    public static Bitmap fastblur(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        // The copy is made first so the source stays untouched; a bitmap with no config is copied
        // as ARGB_8888.
        Bitmap bitmap = source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two w*h int arrays, e.g. 100x100 is 10,000 ints, 40 KB each.
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // Rows go into buffer, columns back into pixels, so after each pass the result is in
            // pixels.
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within the radius along rows (horizontal) or
     * columns, channel by channel, clamping at the edges.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // Clamped edge pixels are counted too, so every sum divides by the same 2r+1, e.g. 5 for
        // radius 2.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            // The first window is centred on position 0; positions before the edge repeat pixel 0.
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                a += (p >>> 24) & 0xff;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int pos = 0; pos < length; pos++) {
                // Each average is at most 255, so the shifted channels never overlap.
                out[index(line, pos, w, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Sliding one step drops pos - radius and adds pos + radius + 1, so each step
                // costs the same whatever the radius.
                int leaving = in[index(line, clamp(pos - radius, length), w, horizontal)];
                int entering = in[index(line, clamp(pos + radius + 1, length), w, horizontal)];
                a += ((entering >>> 24) & 0xff) - ((leaving >>> 24) & 0xff);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int pos, int length) {
        return pos < 0 ? 0 : (pos >= length ? length - 1 : pos);
    }

    private static int index(int line, int pos, int w, boolean horizontal) {
        // Horizontal walks row line of the row-major array; vertical walks column line, w apart.
        return horizontal ? line * w + pos : pos * w + line;
    }
}
