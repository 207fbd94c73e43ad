/*
 * Runs a photo pick as a chain of activity results. A camera or gallery result either starts the
 * crop or goes straight to delivery, and a crop result goes to delivery, where the photo is handed
 * over as it is or compressed first. The shared state is the callback's CropParams: its uri must
 * not change between starting the camera and getting the result, and it is refreshed before each
 * crop. Compression decodes the picture twice, once for its size and once scaled, and writes a
 * JPEG into the same cache directory that clearCacheDir empties.
 */
package com.dallelin.pay.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes or picks a photo, then crops and compresses it as the {@link CropParams} say. The screen
 * starts buildCameraIntent with REQUEST_CAMERA (128) or buildGalleryIntent with REQUEST_GALLERY
 * (127) and passes every result to handleResult. With cropping on, the crop step is started
 * through the callback's handleIntent (REQUEST_CROP); the result then comes to onPhotoCropped, or,
 * with compression on, as a compressed copy to onCompressed.
 */
public class PhotoIntentHelper {
    private static final String TAG = "PhotoIntentHelper";

    /**
     * handleResult ignores any other request code, so a screen can pass every activity result to
     * it.
     */
    public static final int REQUEST_GALLERY = 127;
    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_CROP = 129;

    private static final String CACHE_DIR_NAME = "crop";

    /**
     * Because EXTRA_OUTPUT points the camera at params.uri, handleResult reads the photo from that
     * uri rather than from the result intent.
     */
    public static Intent buildCameraIntent(CropParams params) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
        return intent;
    }

    /**
     * The chosen picture comes back as the result intent's data uri, often a content: uri rather
     * than a file.
     */
    public static Intent buildGalleryIntent(CropParams params) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(params.type);
        return intent;
    }

    /**
     * The system crop of the source picture into params.uri.
     */
    public static Intent buildCropIntent(Uri source, CropParams params) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, params.type);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", params.scale);
        // The getters prefer cropWidth and outputWidth when they are above 0. With the defaults,
        // cropWidth 0 gives aspectX 1 and outputWidth 0 gives outputX 300, so the crop is a 1:1
        // square of 300 by 300.
        intent.putExtra("aspectX", params.getAspectX());
        intent.putExtra("aspectY", params.getAspectY());
        intent.putExtra("outputX", params.getOutputWidth());
        intent.putExtra("outputY", params.getOutputHeight());
        // With returnData false the cropped picture is not put in the result; the REQUEST_CROP
        // branch reads it back from params.uri.
        intent.putExtra("return-data", params.returnData);
        intent.putExtra("outputFormat", params.outputFormat);
        intent.putExtra("noFaceDetection", params.noFaceDetection);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
        // Lets the crop activity read the source uri and write to the output uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static void handleResult(CropCallback callback, int requestCode, int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY && requestCode != REQUEST_CROP) {
            return;
        }
        // Cancellation is reported before the params are fetched, so onCancel fires even when
        // getCropParams would return null.
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        // Any result other than OK or CANCELED ends here with no callback at all.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        CropParams params = callback.getCropParams();
        if (params == null) {
            callback.onFailed("CropParams is null");
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // Relies on params.uri still naming the file the camera wrote. A refreshUri call
                // between building the camera intent and this result would point at an empty file.
                onPicked(callback, params, params.uri);
                break;
            case REQUEST_GALLERY:
                if (data == null || data.getData() == null) {
                    callback.onFailed("没有选择图片");
                } else {
                    onPicked(callback, params, data.getData());
                }
                break;
            case REQUEST_CROP:
                // onPicked refreshed params.uri just before starting the crop, so this is the
                // crop's own output file.
                deliver(callback, params, params.uri);
                break;
            default:
                break;
        }
    }

    private static void onPicked(CropCallback callback, CropParams params, Uri source) {
        if (params.isCropOn()) {
            // The crop writes to a new file, since the camera's photo may be the source.
            params.refreshUri();
            // The crop's result comes back later through handleResult with REQUEST_CROP.
            callback.handleIntent(buildCropIntent(source, params), REQUEST_CROP);
        } else {
            deliver(callback, params, source);
        }
    }

    /**
     * Without compression the uri is handed over unchanged, so an uncropped gallery pick reaches
     * onPhotoCropped as the gallery's uri. With compression only onCompressed is called.
     */
    private static void deliver(CropCallback callback, CropParams params, Uri uri) {
        if (!params.isCompressOn()) {
            callback.onPhotoCropped(uri);
            return;
        }
        try {
            callback.onCompressed(compress(params, uri));
        } catch (IOException e) {
            LogUtils.e(TAG, "compress failed", e);
            callback.onFailed("压缩图片失败");
        }
    }

    /**
     * A JPEG copy of the picture, scaled down by a power of two until it fits the compress size.
     */
    private static Uri compress(CropParams params, Uri source) throws IOException {
        Context context = params.context;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the picture's width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        decode(context, source, options);
        int sampleSize = 1;
        int maxWidth = params.getCompressWidth();
        int maxHeight = params.getCompressHeight();
        // Doubles the sample size until both scaled sides fit. For a 3000 by 4000 photo with the
        // default limits of 640 by 854, 3000 / 4 = 750 is still over 640, so the loop stops at 8,
        // giving 375 by 500. A limit of 0 or below skips that side.
        while ((maxWidth > 0 && options.outWidth / sampleSize > maxWidth)
                || (maxHeight > 0 && options.outHeight / sampleSize > maxHeight)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // decode opens a fresh stream, because the first pass closed its own.
        Bitmap bitmap = decode(context, source, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        File out = new File(getCacheDir(context), "compress_" + System.currentTimeMillis() + ".jpg");
        // The finally block closes the stream and recycles the bitmap even when compress throws,
        // so the bitmap cannot be used afterwards.
        FileOutputStream fos = new FileOutputStream(out);
        try {
            // compressQuality is the JPEG quality from 0 to 100, 90 by default.
            bitmap.compress(Bitmap.CompressFormat.JPEG, params.compressQuality, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return Uri.fromFile(out);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // Going through the content resolver lets both file: and content: uris be read.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * The directory of the photo, crop and compress files, on external storage when there is one
     * so the camera and crop apps can write to it.
     */
    static File getCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is not available, and then the
        // internal cache is used.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, CACHE_DIR_NAME);
        // Creates the crop directory on first use.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes the files of earlier picks.
     */
    public static void clearCacheDir() {
        // Uses the application's context, so it can run without a screen; it does nothing when
        // that context is null.
        Context context = QSApplication.getContext();
        if (context == null) {
            return;
        }
        // listFiles returns null when the directory cannot be listed. Calling this during a pick
        // also deletes the file at the current params.uri.
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                // A file that cannot be deleted is logged, and the loop goes on with the rest.
                if (!file.delete()) {
                    LogUtils.w(TAG, "cannot delete " + file);
                }
            }
        }
    }
}
