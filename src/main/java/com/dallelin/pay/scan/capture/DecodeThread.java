/*
 * Owns the looper thread on which DecodeHandler decodes frames. The constructor turns the decode
 * mode bits into ZXing hints. run() creates the handler on this thread and then loops.
 * getHandler() blocks callers until that handler exists.
 */
package com.dallelin.pay.scan.capture;

import android.os.Handler;
import android.os.Looper;

import com.dallelin.pay.ui.setting.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, with the formats of the decode mode.
 */
final class DecodeThread extends Thread {

    static final int BARCODE_MODE = 0x100;
    static final int QRCODE_MODE = 0x200;
    static final int ALL_MODE = 0x300;

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivity activity, int decodeMode) {
        this.activity = activity;
        Collection<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        // Modes are bit flags: 0x300 sets both bits and yields the nine bar code formats plus QR.
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        // A mode with neither bit set, such as 0, falls back to QR only.
        if (formats.isEmpty()) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    Handler getHandler() {
        try {
            // Waits until run() has counted down; if interrupted, it keeps the interrupt flag and
            // may return null before the handler exists.
            handlerInitLatch.await();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler is created here so it is bound to the looper that Looper.prepare() just made
        // for this thread.
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
