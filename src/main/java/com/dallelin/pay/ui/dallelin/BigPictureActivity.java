/*
 * Shows one image full screen. onCreate reads the "imgUrl" intent extra, loads that image into the
 * iv_photo PhotoView, and wraps the view in a PhotoViewAttacher, which handles zoom and pan
 * gestures. A tap on the view closes the activity, and onDestroy releases the attacher. The
 * matrix-change listener is registered but does nothing with the new bounds.
 */
package com.dallelin.pay.ui.dallelin;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.ImageLoaderHelper;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BigPictureActivity extends BaseActivity {


    static final String PHOTO_TAP_FORMAT = "Photo Tap! X: %.2f %% Y:%.2f %% ID: %d";
    static final String FLING_FORMAT = "Fling velocityX: %.2f, velocityY: %.2f";
    /**
     * Holds the attacher rather than the PhotoView itself. onCreate assigns it and onDestroy calls
     * cleanup on it, so onDestroy depends on onCreate having run.
     */
    private PhotoViewAttacher photoView;


    @Bind(R.id.tv_current_matrix)
    TextView tvCurrentMatrix;
    private int position;
    private String imageUrl;
    private Toast toast;
    private Matrix matrix = null;


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_big_picture;
    }

    @Override
    protected void bindView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取前一个页面传来的图片的url
        imageUrl = getIntent().getStringExtra("imgUrl");
        PhotoView photoView = (PhotoView) this.findViewById(R.id.iv_photo);
        // An empty or missing extra skips loading, but the attacher is still created below, so a
        // tap can still close the screen.
        if (!"".equals(imageUrl)) {
            if (imageUrl != null) ImageLoaderHelper.displayImage(0, photoView, imageUrl);
        }

        this.photoView = new PhotoViewAttacher(photoView);
        this.photoView.setOnMatrixChangeListener(new MatrixChangeListener());
        this.photoView.setOnViewTapListener(new PhotoTapListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Need to call clean-up
        photoView.cleanup();
    }


    /**
     * Finishes the activity on a tap anywhere on the view, so a single tap acts as the way back.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

        @Override
        public void onViewTap(View view, float x, float y) {
            finish();
        }

        public void onOutsidePhotoTap() {
            finish();
        }
    }

    private class SingleFlingListener extends android.view.GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    }


    private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

        @Override
        public void onMatrixChanged(RectF rect) {
        }
    }

    /**
     * Cancels any toast still on screen before showing the new one, so rapid calls replace the
     * previous message instead of queueing behind it.
     */
    private void showToast(CharSequence text) {
        if (null != toast) {
            toast.cancel();
        }

        toast = Toast.makeText(BigPictureActivity.this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

}
