package com.dallelin.pay.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Parameters of one photo pick: where the result goes and whether and how it is cropped and
 * compressed. Callers name some switches in two ways; both names work:
 * crop / cropEnabled / enable (cropping, all on by default, any off turns it off; rawEnabled on
 * also turns it off), compress / compressEnabled (compressing, off by default, either on turns it
 * on), aspectX / cropWidth and aspectY / cropHeight (crop proportions), outputX / outputWidth and
 * outputY / outputHeight (crop size), compressWidth / maxWidth and
 * compressHeight / maxHeight (largest compressed size, the smaller of the given ones counts).
 */
public class CropParams {
    public static final String CROP_TYPE = "image/*";
    /**
     * The enum's name; it is passed to the crop step as its outputFormat extra.
     */
    public static final String OUTPUT_FORMAT = Bitmap.CompressFormat.JPEG.toString();

    public static final int DEFAULT_ASPECT = 1;
    public static final int DEFAULT_OUTPUT = 300;
    public static final int DEFAULT_COMPRESS_WIDTH = 640;
    public static final int DEFAULT_COMPRESS_HEIGHT = 854;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;

    /**
     * The application context, not the screen's, so these parameters can be held without keeping a
     * screen alive.
     */
    final Context context;

    /**
     * The file the camera writes to and the crop writes its result to.
     */
    public Uri uri;

    public String type = CROP_TYPE;
    public String outputFormat = OUTPUT_FORMAT;

    public boolean enable = true;
    public boolean crop = true;
    public boolean cropEnabled = true;
    public boolean rawEnabled = false;
    public boolean scale = true;
    public boolean returnData = false;
    public boolean noFaceDetection = true;

    public boolean compress = false;
    public boolean compressEnabled = false;
    public int compressQuality = DEFAULT_COMPRESS_QUALITY;
    public int compressWidth = DEFAULT_COMPRESS_WIDTH;
    public int compressHeight = DEFAULT_COMPRESS_HEIGHT;
    /**
     * A value of 0 means unset. A max value only lowers the compress size; a min value raises the
     * result even above the max.
     */
    public int maxWidth = 0;
    public int maxHeight = 0;
    public int minWidth = 0;
    public int minHeight = 0;

    /**
     * Which sources the screen offers; recorded for the screen, the intents do not check them.
     */
    public boolean cameraAllowed = true;
    public boolean galleryAllowed = true;

    public int aspectX = DEFAULT_ASPECT;
    public int aspectY = DEFAULT_ASPECT;
    public int cropWidth = 0;
    public int cropHeight = 0;
    public int outputX = DEFAULT_OUTPUT;
    public int outputY = DEFAULT_OUTPUT;
    public int outputWidth = 0;
    public int outputHeight = 0;

    public CropParams(Context context) {
        this.context = context.getApplicationContext();
        refreshUri();
    }

    /**
     * Points uri at a new file in the crop cache directory, so the next pick does not overwrite the
     * last result.
     */
    public void refreshUri() {
        // The name comes from the millisecond clock, so two refreshes in the same millisecond give
        // the same file.
        uri = Uri.fromFile(new File(PhotoIntentHelper.getCacheDir(context), "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    public boolean isCropOn() {
        return enable && crop && cropEnabled && !rawEnabled;
    }

    public boolean isCompressOn() {
        return compress || compressEnabled;
    }

    public int getAspectX() {
        // cropWidth wins when positive, else aspectX. For example, cropWidth 0 and aspectX 1 give
        // 1.
        return cropWidth > 0 ? cropWidth : aspectX;
    }

    public int getAspectY() {
        return cropHeight > 0 ? cropHeight : aspectY;
    }

    public int getOutputWidth() {
        return outputWidth > 0 ? outputWidth : outputX;
    }

    public int getOutputHeight() {
        return outputHeight > 0 ? outputHeight : outputY;
    }

    public int getCompressWidth() {
        // Examples: compressWidth 640 and maxWidth 480 give 480. maxWidth 0 gives 640. minWidth
        // 800 then gives 800, because the minimum wins over the maximum.
        return Math.max(minWidth, smallestSet(compressWidth, maxWidth));
    }

    public int getCompressHeight() {
        return Math.max(minHeight, smallestSet(compressHeight, maxHeight));
    }

    /**
     * A non-positive value means unset. When both are unset this returns b, which is at most 0,
     * and compress then reads it as no limit.
     */
    private static int smallestSet(int a, int b) {
        if (a <= 0) {
            return b;
        }
        if (b <= 0) {
            return a;
        }
        return Math.min(a, b);
    }
}
