package com.dallelin.pay.scan.capture;

import android.os.Handler;
import android.os.Message;

import com.dallelin.pay.R;
import com.dallelin.pay.scan.camera.CameraManager;
import com.dallelin.pay.ui.setting.CaptureActivity;
import com.google.zxing.Result;

/**
 * Runs the scan on the activity's thread: starts the preview and the decode thread, asks for one
 * frame after another until a code is read, then hands it to the activity.
 */
public class CaptureActivityHandler extends Handler {

    /**
     * Message codes shared with DecodeHandler: DECODE and QUIT go to the decode thread, and the
     * other two come back here.
     */
    static final int DECODE = 0x1001;
    static final int QUIT = 0x1002;
    static final int DECODE_SUCCEEDED = 0x1003;
    static final int DECODE_FAILED = 0x1004;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    private State state;

    /**
     * decodeMode: 0x100 bar codes, 0x200 QR codes, 0x300 both.
     */
    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, decodeMode);
        decodeThread.start();
        // Starts as SUCCESS so that restartPreviewAndDecode() below sends the first frame request.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == DECODE_SUCCEEDED) {
            // Frame requests stop here; only a restart_preview message starts scanning again.
            state = State.SUCCESS;
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == DECODE_FAILED) {
            state = State.PREVIEW;
            // The frame held no code, so the next one is requested at once.
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
        }
    }

    /**
     * Stops the preview and the decode thread and waits for the thread to end.
     */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        // The decode thread quits its looper; the wait below lasts at most 500 ms.
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Results the thread posted before quitting are dropped, so the activity gets none after
        // this returns.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        // Runs only from SUCCESS, so a restart while scanning does not request a second frame.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
        }
    }
}
