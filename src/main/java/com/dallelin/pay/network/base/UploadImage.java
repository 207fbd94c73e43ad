package com.dallelin.pay.network.base;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A picture to upload, sent as a JPEG file part.
 */
public class UploadImage {
    private final Bitmap bitmap;

    public UploadImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    byte[] toJpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 on Bitmap's 0–100 scale. JPEG keeps no transparency, and every call
        // compresses the picture again.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
