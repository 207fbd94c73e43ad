package com.dallelin.pay.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera for scanning: opens it on a surface in portrait, picks the preview size closest
 * to the screen and hands single preview frames to a decoding handler.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera and shows its preview on the surface once startPreview is called.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // Calling again keeps the open camera; only the surface and the parameters are set again.
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("no back camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        // Turns the preview by 90 degrees for a portrait screen.
        theCamera.setDisplayOrientation(90);

        Camera.Parameters parameters = theCamera.getParameters();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The preview is in landscape, so the screen is measured landscape too.
        Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes(),
                Math.max(metrics.widthPixels, metrics.heightPixels), Math.min(metrics.widthPixels, metrics.heightPixels));
        // With no supported sizes, the camera's default size stays.
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only where supported, because an unsupported mode makes
        // setParameters() throw.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        theCamera.setParameters(parameters);
        // Read back from the camera, since this is the size the frames actually arrive in.
        Camera.Size previewSize = theCamera.getParameters().getPreviewSize();
        cameraResolution = new Point(previewSize.width, previewSize.height);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // previewing is also cleared, so startPreview() works after the camera is reopened.
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Drops a pending frame request, so no frame is delivered after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as the message: obj the NV21 bytes, arg1 the
     * width and arg2 the height of the frame (landscape).
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // Delivers one frame only; the receiver must call this again for the next frame.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // The size reported is the one from the last openDriver(), in landscape.
                    if (cameraResolution != null && handler != null) {
                        handler.obtainMessage(message, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * The preview size in landscape: x the long side, y the short side.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    private static Camera.Size bestPreviewSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Sum of the side differences, e.g. on a 1920x1080 screen 1280x720 scores 640+360=1000
            // and 1920x1088 scores 8. On a tie the first size in the list is kept.
            long diff = Math.abs(size.width - screenWidth) + Math.abs(size.height - screenHeight);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }
}
