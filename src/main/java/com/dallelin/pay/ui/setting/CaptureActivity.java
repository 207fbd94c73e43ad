/*
 * Scans QR codes either from the live camera preview or from an image the user picks, then opens
 * MaxCardActivity with the decoded text and finishes. initCamera2 opens the camera once a preview
 * surface exists. It is called straight from onResume when the surface survived a pause, or
 * otherwise from surfaceCreated. The same call creates the CaptureActivityHandler and computes
 * cropRect, the scan frame mapped into camera coordinates. onPause stops the handler, timer,
 * beeper and camera driver in that order. Picked images are decoded with ZXing's QRCodeReader on a
 * worker thread and go through the same handleDecode path.
 */
package com.dallelin.pay.ui.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.dallelin.pay.R;
import com.dallelin.pay.scan.camera.CameraManager;
import com.dallelin.pay.scan.capture.BeepManager;
import com.dallelin.pay.scan.capture.CaptureActivityHandler;
import com.dallelin.pay.scan.capture.InactivityTimer;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.contacts.MaxCardActivity;
import com.umeng.socialize.utils.Log;

import java.io.IOException;
import java.util.Hashtable;

/**
 * 扫描二维码
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Set in initCamera2 and cleared in onPause and at the start of onResume, so getHandler
     * returns null while paused or after the camera failed to open.
     */
    private CaptureActivityHandler handler4;

    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback, and onPause uses it to know whether
     * that callback is still registered.
     */
    private boolean hasSurface = false;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private CameraManager cameraManager;

    private RelativeLayout container;

    private RelativeLayout cropView;

    /**
     * Scan frame in camera preview pixels, null until calculateCropRect runs after the camera
     * opens; handleDecode passes its width and height on to MaxCardActivity.
     */
    private Rect cropRect = null;
    private ImageView scanLine;

    private Button localImageButton;
    private Bitmap scanBitmap;
    private String imagePath;
    private SurfaceView surfaceView = null;

    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;


    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 1 is the only code onActivityResult acts on.
        startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), 1);
    }

    public Handler getHandler() {
        return handler4;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // These lookups need the content view, so they come after super.onCreate, which must
        // already have set it; otherwise scanLine is null and the animation below throws.
        surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        container = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        localImageButton = (Button) findViewById(R.id.btn_local_image);

        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // Moves the scan line from the top of its parent to 90 percent of the parent's height in
        // 4.5 s, then jumps back and repeats without end, since a repeat count of -1 means
        // infinite.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);

        setupListeners();

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("扫一扫");
    }

    private void setupListeners() {
        localImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // CameraManager must be initialized here, not in onCreate(). This is
        // necessary because we don't
        // want to open the camera driver and measure the screen size if we're
        // going to show the help on
        // first launch. That led to bugs where the scanning rectangle was the
        // wrong size and partially
        // off screen.
        cameraManager = new CameraManager(getApplication());

        // Dropping the old handler lets initCamera2 build a new one that uses this resume's
        // CameraManager.
        handler4 = null;

        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera2(surfaceView.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceView.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();
    }

    @Override
    public void onPause() {

        // The handler is stopped before the camera driver is closed below. Once it is null,
        // restartPreviewAfterDelay does nothing until the next resume.
        if (handler4 != null) {
            handler4.quitSynchronously();
            handler4 = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // With no surface, the callback added in onResume is still registered; removing it keeps a
        // late surfaceCreated from opening the camera while paused.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();

        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera2 then throws IllegalStateException for it
        // before its try block.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag keeps a second surfaceCreated from opening the camera again while the first
        // surface is live.
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Runs on the calling thread, which for picked images is the worker thread started in
     * onActivityResult. It puts the crop frame size under width and height and the decoded text
     * under result, starts MaxCardActivity and finishes this activity.
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();

        Intent intent = new Intent(CaptureActivity.this, MaxCardActivity.class);
        bundle.putInt("width", cropRect.width());
        bundle.putInt("height", cropRect.height());
        bundle.putString("result", rawResult.getText());
        intent.putExtras(bundle);

        this.startActivity(intent);
        CaptureActivity.this.finish();


    }

    private void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A late surface callback, arriving after onResume already opened the camera, returns here
        // rather than opening it twice.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            if (handler4 == null) {
                handler4 = new CaptureActivityHandler(this, cameraManager, 768);
            }

            // Comes after openDriver because it reads the camera resolution from cameraManager.
            calculateCropRect();

        } catch (IOException ioe) {
            Log.w(TAG, String.valueOf(ioe));
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    /**
     * Both IOException and RuntimeException from initCamera2 end here; pressing OK or cancelling
     * the dialog finishes the activity.
     */
    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Camera error");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Posts R.id.restart_preview to the handler after delayMS, and does nothing while the handler
     * is null.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler4 != null) {
            handler4.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * 计算扫描框区域
     */
    private void calculateCropRect() {
        // The resolution's axes are swapped: its y is used as the width and its x as the height
        // that layout sizes are scaled into.
        int width = cameraManager.getCameraResolution().y;
        int height = cameraManager.getCameraResolution().x;

        int[] location = new int[2];

        cropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // getLocationInWindow measures from the window top, which includes the status bar, so the
        // bar's height is subtracted from the top.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();
        // 获取布局中预览容器的宽度
        int containerWidth = container.getWidth();
        // 获取布局中预览容器的高度
        int containerHeight = container.getHeight();

        // Example: resolution x=1920, y=1080 gives width 1080 and height 1920. Take a 720x1280
        // container, a 400x400 crop view at window position (160, 400) and a status bar of 50, so
        // cropTop is 350. Then x=160*1080/720=240, y=350*1920/1280=525 and the size is 600x600,
        // giving cropRect (240, 525, 840, 1125). A container width or height of 0 throws
        // ArithmeticException, which initCamera2 catches and shows as a camera error.
        int x = cropLeft * width / containerWidth;
        int y = cropTop * height / containerHeight;

        int cropWidth2 = cropWidth * width / containerWidth;
        int cropHeight2 = cropHeight * height / containerHeight;

        this.cropRect = new Rect(x, y, x + cropWidth2, y + cropHeight2);
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            // Reads the framework's internal status bar dimension by reflection; any failure on
            // the way is printed and the method returns 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * 扫描二维码图片的方法
     */
    public Result scanningImage(String path) {
        // Returns null for an empty path, an image that does not decode, or an image with no
        // readable QR code.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先获取原大小
        // With inJustDecodeBounds set, this decode returns no bitmap and only fills
        // options.outWidth and outHeight.
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // Scales the height down toward 200 px: an outHeight of 1000 gives 5, while any height
        // under 200 gives 0, which is raised to 1 so the image decodes at full size.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        if (scanBitmap == null) {
            return null;
        }
        int width = scanBitmap.getWidth();
        int height = scanBitmap.getHeight();
        int[] pixels = new int[width * height];
        scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(
                source));
        com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();

        // Not found, checksum and format failures are each printed and fall through to return
        // null.
        try {
            return reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick is handled; a cancelled chooser gives RESULT_CANCELED and nothing
        // happens.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Cursor cursor = getContentResolver().query(
                            data.getData(), null, null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    if (cursor.moveToFirst()) {
                        // Reads the file path from the _data column; imagePath keeps its old value
                        // if the cursor is empty or has no such column.
                        int dataIndex = cursor.getColumnIndex("_data");
                        if (dataIndex >= 0) {
                            imagePath = cursor.getString(dataIndex);
                        }
                    }
                    cursor.close();
                    // Decoding runs off the UI thread. A null result leaves the scanner open and
                    // starts nothing.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            Result result = scanningImage(imagePath);
                            if (result != null) {
                                handleDecode(result, new Bundle());
                            }
                        }
                    }).start();
                    break;

                default:
                    break;
            }
        }
    }
}
