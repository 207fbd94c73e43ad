/*
 * Runs on the decode thread's looper and takes DECODE and QUIT messages. For DECODE it turns the
 * landscape frame to portrait and reads the activity's crop box with the hinted ZXing reader. It
 * then posts DECODE_SUCCEEDED with the result, or DECODE_FAILED, to the activity's handler. QUIT
 * stops the handling and ends the looper.
 */
package com.dallelin.pay.scan.capture;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallelin.pay.ui.setting.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes one preview frame at a time on the decode thread and tells the activity's handler
 * whether a code was found.
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        // After QUIT, any messages still in the queue are ignored.
        if (!running) {
            return;
        }
        if (message.what == CaptureActivityHandler.DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == CaptureActivityHandler.QUIT) {
            running = false;
            // This is the decode thread's looper, since the handler was created there; quitting it
            // lets DecodeThread.run return.
            Looper.myLooper().quit();
        }
    }

    /**
     * The frame comes in landscape; it is turned to portrait, the scan box of the activity is cut
     * out and read.
     */
    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane, are turned 90 degrees clockwise,
        // and the rest stays zero. For example, with width 4 and height 2, pixel x 3, y 1 goes to
        // index 3*2+2-1-1 = 6, which is row 3, column 0 of the 2-wide portrait frame.
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int portraitWidth = height;
        int portraitHeight = width;

        Rect rect = activity.getCropRect();
        // Without a crop box from the activity, the whole portrait frame is read.
        if (rect == null) {
            rect = new Rect(0, 0, portraitWidth, portraitHeight);
        }
        Result rawResult = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, portraitWidth, portraitHeight,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } catch (IllegalArgumentException e) {
            // the scan box does not fit the frame
        } finally {
            // The reader is reset after every frame, found or not, because decodeWithState keeps
            // state between calls.
            reader.reset();
        }

        Handler handler = activity.getHandler();
        // With no handler, the result is dropped and no further frame is requested.
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            message.setData(new Bundle());
            message.sendToTarget();
        } else {
            Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
