package com.dallelin.pay.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before upload: first in pixels while decoding, then in bytes by JPEG quality.
 */
public class ImageCompressor {

    /**
     * Decodes the file at full size; null when it is not a picture.
     */
    public Bitmap getBitmap(String imgPath) {
        return BitmapFactory.decodeFile(imgPath);
    }

    /**
     * Decodes the file scaled down by a power-of-two sample size so that it is not much larger
     * than pixelW x pixelH.
     */
    public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size without decoding; for a file that is not a picture the sides are -1,
        // the loop does not run and the decode gives null.
        BitmapFactory.decodeFile(imgPath, options);
        int sampleSize = 1;
        int w = options.outWidth;
        int h = options.outHeight;
        // Halve while both sides stay at least the target, so neither side drops below it:
        // 4000x3000 to 800x600 gives 2000x1500, then 1000x750, sample size 4.
        while (w / 2 >= pixelW && h / 2 >= pixelH) {
            w /= 2;
            h /= 2;
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // RGB_565 drops alpha and halves the memory per pixel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    /**
     * Writes the bitmap as JPEG to outPath, lowering the quality step by step until the file is at
     * most maxSize KB (or the quality reaches 10).
     */
    public void compressAndGenImage(Bitmap image, String outPath, int maxSize) throws IOException {
        if (image == null) {
            throw new IOException("no picture to compress for " + outPath);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        // At most nine retries, ending at quality 10 even when still too large; size/1024
        // truncates, so up to maxSize KB plus 1023 bytes passes.
        while (os.size() / 1024 > maxSize && quality > 10) {
            // Reset so each try measures only the latest encoding.
            os.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        FileOutputStream fos = new FileOutputStream(outPath);
        try {
            fos.write(os.toByteArray());
            fos.flush();
        } finally {
            // Closed in finally so a failed write does not leave the file open.
            fos.close();
        }
    }
}
