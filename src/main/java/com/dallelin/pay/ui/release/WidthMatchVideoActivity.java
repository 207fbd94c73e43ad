/*
 * Plays the video passed by path in a CommonVideoView and switches between normal and full-screen
 * layout as the orientation changes. bindView applies the current orientation before playback
 * starts. onConfigurationChanged reapplies it; Android calls that method only when the activity is
 * declared to handle configuration changes itself.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ToastUtil;

/**
 * Plays the video in the "videoPath" extra (a local path or an address) at the full screen width;
 * turned to landscape it fills the screen.
 */
public class WidthMatchVideoActivity extends BaseActivity {

    public static final String EXTRA_VIDEO_PATH = "videoPath";

    private CommonVideoView videoView;

    public static void start(Activity activity, String videoPath) {
        Intent intent = new Intent(activity, WidthMatchVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_width_match_video;
    }

    @Override
    protected void bindView() {
        videoView = (CommonVideoView) findViewById(R.id.common_video_view);
        // Sets the layout for the starting orientation before the path is checked.
        applyOrientation(getResources().getConfiguration());
        String videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // A null or empty path shows a toast and closes the screen without starting playback.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtil.showToastShort("视频路径无效");
            finish();
            return;
        }
        videoView.start(videoPath);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    private void applyOrientation(Configuration configuration) {
        // Only landscape counts as full screen; portrait and undefined orientations both take the
        // normal layout.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView.setFullScreen();
        } else {
            videoView.setNormalScreen();
        }
    }
}
