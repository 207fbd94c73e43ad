package com.dallelin.pay.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths behind the uris the camera, gallery and crop hand back.
 */
public class ImageFileUtils {

    /**
     * The file path of a file: uri, or the _data column of a content: uri from the media store;
     * null when the uri names no local file.
     */
    public static String getSmartFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                // Only the _data column is asked for. A provider without it gives index -1 or
                // throws, and both cases end in null.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // A provider error gives null instead of propagating. The finally block still
                // closes the cursor.
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Any other scheme names no local file.
        return null;
    }
}
