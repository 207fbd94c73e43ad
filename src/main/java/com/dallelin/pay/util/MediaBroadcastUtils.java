package com.dallelin.pay.util;

import android.content.Intent;
import android.net.Uri;

import com.dallelin.pay.global.QSApplication;

import java.io.File;

/**
 * Tells the media store about files the app changed, so galleries stop showing them.
 */
public class MediaBroadcastUtils {

    /**
     * Sent after the file has been deleted; the scanner then drops its entry.
     */
    public static void sendDeleteBroadcast(File file) {
        // Nothing is sent without a file, or before the application context exists.
        if (file == null || QSApplication.getContext() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        QSApplication.getContext().sendBroadcast(intent);
    }
}
