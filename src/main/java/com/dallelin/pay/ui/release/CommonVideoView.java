/*
 * A custom video player view that inflates its own layout (a VideoView, a bottom controller bar
 * with seek bar and time labels, a centre play overlay and a swipe overlay) and acts as the
 * listener for all of them. start(url) loads a stream with the controls disabled. onPrepared reads
 * the duration, sizes the seek bar in milliseconds, starts playback and schedules a Timer whose
 * task posts message 1000 to a Handler, which copies the current position into the seek bar about
 * once a second. Horizontal swipes on the video area step a pending position shown in an overlay
 * and seek when the finger lifts, while a tap on the same area slides the controller bar out of or
 * into view. The child fields are set only in onFinishInflate, so the view must be inflated from a
 * layout before any public method is called.
 */
package com.dallelin.pay.ui.release;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dallelin.pay.R;

import java.util.Timer;
import java.util.TimerTask;

public class CommonVideoView extends FrameLayout implements Animator.AnimatorListener
        , MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
        , MediaPlayer.OnPreparedListener
        , View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private String url;
    private LinearLayout pauseButton;
    private LinearLayout screenStatusButton;
    private VideoView videoView;
    private LinearLayout controllerLayout;
    private LinearLayout touchView;
    private FrameLayout viewBox;
    private TextView totalTimeText, currentTimeText;
    private TextView touchTimeText;
    private ImageView playImage;
    private ImageView pauseImage;
    private ImageView touchStatusImage;
    private SeekBar seekBar;
    private String durationText;
    private ProgressBar progressBar;
    //视频总播放长度
    private int duration;
    /**
     * Raw screen x of the last touch point handled; it is reset on every accepted move, so each
     * step compares against the previous event rather than the initial press.
     */
    private float downX;
    //当前播放位置
    private int touchPosition;

    /**
     * Milliseconds between progress messages posted by the Timer task.
     */
    private final int updateInterval = 1000;
    /**
     * Shared between onPrepared, which replaces it, and onDetachedFromWindow, which cancels it.
     */
    private Timer timer = new Timer();
    private Context context;
    /**
     * Milliseconds added or removed per accepted move event, whatever the finger's distance; with
     * duration 60000, ten rightward move events starting at 30000 end at 40000.
     */
    private int seekStep = 1000;
    /**
     * -1 means no swipe seek is pending; any value from 0 to duration is the target applied on
     * ACTION_UP.
     */
    private int pendingSeekPosition=-1;
    /**
     * controlsVisible records whether the controller bar is on screen and flips only when a slide
     * animation ends; animating blocks a new tap while a slide is running.
     */
    private boolean controlsVisible = true, animating = false;

    public CommonVideoView(Context context) {
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * 开始
     *
     * @param url 链接
     */
    public void start(String url) {
        // The controls stay disabled until onPrepared knows the duration and has set the seek bar
        // range; this requires initViews to have run first.
        pauseButton.setEnabled(false);
        seekBar.setEnabled(false);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /**
     * 全屏
     */
    public void setFullScreen() {
        touchStatusImage.setImageResource(R.mipmap.iconfont_exit);
        // Fills the parent in both directions and swaps the toggle icon; requestLayout makes the
        // VideoView re-measure at the new size.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.requestLayout();
    }

    /**
     * 正常
     */
    public void setNormalScreen() {
        touchStatusImage.setImageResource(R.mipmap.iconfont_enter_32);
        // Layout params take pixels, so the normal height here is 400 px, not dp.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, 400));
        videoView.requestLayout();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after this call, because initViews is called from here alone;
        // a view built with the code constructors and never inflated keeps every field null.
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the Timer thread and drops queued progress messages, so no update reaches the seek
        // bar after the view leaves the window.
        timer.cancel();
        progressHandler.removeMessages(1000);
        super.onDetachedFromWindow();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // Inflated without a parent and then added as the single child of this FrameLayout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_video_view,
                null, false);
        viewBox = (FrameLayout) inflate.findViewById(R.id.viewBox);
        videoView = (VideoView) inflate.findViewById(R.id.videoView);
        pauseButton = (LinearLayout) inflate.findViewById(R.id.videoPauseBtn);
        screenStatusButton = (LinearLayout) inflate.findViewById(R.id.screen_status_btn);
        controllerLayout = (LinearLayout) inflate.findViewById(R.id.videoControllerLayout);
        touchView = (LinearLayout) inflate.findViewById(R.id.touch_view);
        touchStatusImage = (ImageView) inflate.findViewById(R.id.touchStatusImg);
        touchTimeText = (TextView) inflate.findViewById(R.id.touch_time);
        currentTimeText = (TextView) inflate.findViewById(R.id.videoCurTime);
        totalTimeText = (TextView) inflate.findViewById(R.id.videoTotalTime);
        seekBar = (SeekBar) inflate.findViewById(R.id.videoSeekBar);
        playImage = (ImageView) inflate.findViewById(R.id.videoPlayImg);
        // The centre play overlay starts hidden and is shown only when playback is paused or
        // completes.
        playImage.setVisibility(GONE);
        pauseImage = (ImageView) inflate.findViewById(R.id.videoPauseImg);
        progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);

        pauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        pauseButton.setOnClickListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        screenStatusButton.setOnClickListener(this);
        playImage.setOnClickListener(this);
        videoView.setOnErrorListener(this);
        // viewBox gets both a touch and a click listener: onTouch handles swipe seeking and
        // onClick toggles the controller bar, and onTouch decides whether the click still fires.
        viewBox.setOnTouchListener(this);
        viewBox.setOnClickListener(this);

        addView(inflate);

    }


    /**
     * 视频准备完成
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // The duration is in milliseconds and becomes the seek bar maximum, so seek bar progress,
        // VideoView positions and swipe positions all share one unit.
        duration = videoView.getDuration();
        int[] time = splitTime(duration);
        // For 125500 ms splitTime gives {2, 5}, shown as 02:05; durationText keeps the same string
        // for the swipe overlay.
        totalTimeText.setText(String.format("%02d:%02d", time[0], time[1]));
        durationText = String.format("%02d:%02d", time[0], time[1]);
        seekBar.setMax(duration);
        progressBar.setVisibility(GONE);
        mp.start();
        pauseButton.setEnabled(true);
        seekBar.setEnabled(true);
        pauseImage.setImageResource(R.mipmap.icon_video_pause);
        // A Timer task can be scheduled only once, so each onPrepared uses a fresh timer and task.
        timer.cancel();
        timer = new Timer();
        progressTask = new TimerTask() {
            public void run() {
                progressHandler.sendEmptyMessage(1000);
            }
        };
        // The first run is immediate, then the task repeats every updateInterval ms.
        timer.schedule(progressTask, 0, updateInterval);
    }

    /**
     * 播放完成
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds to the start and shows the play overlay; the Timer keeps posting, but the
        // handler skips updates while nothing is playing.
        videoView.seekTo(0);
        seekBar.setProgress(0);
        pauseImage.setImageResource(R.mipmap.icon_video_play);
        playImage.setVisibility(VISIBLE);
    }

    /**
     * 播放错误
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * 触摸
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:  //按下
                // Swipes are recorded only while playing; when paused, downX and touchPosition
                // keep their old values and move events are ignored.
                if (videoView.isPlaying()) {
                    downX = event.getRawX();
                    Log.d("FilmDetailActivity", "downX" + downX);
                    touchPosition = videoView.getCurrentPosition();
                }
                break;
            case MotionEvent.ACTION_MOVE:  //移动
                if (videoView.isPlaying()) {
                    float currentX = event.getRawX();
                    float deltaX = currentX - downX;
                    // Moves of one pixel or less are ignored as jitter; each larger move counts as
                    // exactly one step.
                    if (Math.abs(deltaX) > 1) {
                        if (touchView.getVisibility() != View.VISIBLE) {
                            touchView.setVisibility(VISIBLE);
                        }
                        downX = currentX;
                        Log.d("FilmDetailActivity", "deltaX" + deltaX);
                        if (deltaX > 1) {  //向右滑动，快进
                            touchPosition += seekStep;
                            // Clamped so the target never passes the end: touchPosition 59500 with
                            // duration 60000 steps to 60500 and is cut back to 60000.
                            if (touchPosition > duration) {
                                touchPosition = duration;
                            }
                            pendingSeekPosition=touchPosition;
                            touchStatusImage.setImageResource(R.mipmap
                                    .ic_fast_forward_white_24dp);
                            int[] time = splitTime(touchPosition);
                            touchTimeText.setText(String.format("%02d:%02d/%s", time[0], time[1], durationText));
                        } else if (deltaX < -1) {  //向左滑动，快退
                            touchPosition -= seekStep;
                            // Clamped at 0 in the rewind direction.
                            if (touchPosition < 0) {
                                touchPosition = 0;
                            }
                            pendingSeekPosition=touchPosition;
                            touchStatusImage.setImageResource(R.mipmap
                                    .ic_fast_rewind_white_24dp);
                            int[] time = splitTime(touchPosition);
                            touchTimeText.setText(String.format("%02d:%02d/%s", time[0], time[1], durationText));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:  //抬起
                // Seeks only if at least one step was taken during the gesture, then hides the
                // overlay and clears the pending target.
                if(pendingSeekPosition!=-1) {
                    videoView.seekTo(pendingSeekPosition);
                    touchView.setVisibility(GONE);
                    pendingSeekPosition=-1;
                    // Consuming the up event stops the view's click from firing, so a swipe does
                    // not also hide a visible controller bar; when the bar is hidden, the click
                    // still goes through and brings it back.
                    if (controlsVisible) {
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Splits a time into minutes and seconds.
     *
     * @param timeInMillis ms
     * @return minutes and seconds
     */
    private int[] splitTime(int timeInMillis) {
        int minutesPart;
        int secondsPart;
        // Integer division drops the milliseconds: 125500 becomes 125 s, which is 2 minutes and 5
        // seconds. Minutes are not capped at 59, so a 90-minute video shows 90:00.
        timeInMillis = timeInMillis / 1000;
        minutesPart = timeInMillis / 60;
        secondsPart = timeInMillis % 60;
        int[] time = new int[]{minutesPart, secondsPart};
        return time;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoPauseBtn:
                // Toggles on the player's actual state and keeps both the button icon and the
                // centre overlay in step with it.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    pauseImage.setImageResource(R.mipmap.icon_video_play);
                    playImage.setVisibility(VISIBLE);
                } else {
                    videoView.start();
                    pauseImage.setImageResource(R.mipmap.icon_video_pause);
                    playImage.setVisibility(INVISIBLE);
                }
                break;
            case R.id.videoPlayImg:
                videoView.start();
                playImage.setVisibility(INVISIBLE);
                pauseImage.setImageResource(R.mipmap.icon_video_pause);
                break;
            case R.id.viewBox:
                // 显示或隐藏控制栏
                float height = controllerLayout.getY();
                // Hiding slides the bar down by its own height; showing slides it back up by the
                // same amount. Both slides last 200 ms, and the state flag flips only in
                // onAnimationEnd.
                if (!animating) {
                    if (controlsVisible) {
                        animating = true;
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(controllerLayout, "y",
                                height, height + controllerLayout.getHeight());
                        objectAnimator.setDuration(200);
                        objectAnimator.start();
                        objectAnimator.addListener(this);
                    } else if(!animating){
                        animating = true;
                        ObjectAnimator objectAnimator = ObjectAnimator
                                .ofFloat(controllerLayout, "y", height, height - controllerLayout
                                        .getHeight());
                        objectAnimator.setDuration(200);
                        objectAnimator.start();
                        objectAnimator.addListener(this);
                    }
                }
                break;
            case R.id.screen_status_btn:
                // Requests the orientation opposite to the current one; the context passed to the
                // constructor must be an Activity for this cast to succeed.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //如果是竖屏
                    ((Activity) context).setRequestedOrientation(ActivityInfo
                            .SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        //如果是横屏
                        ((Activity) context).setRequestedOrientation(ActivityInfo
                                .SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                break;
        }
    }

    /**
     * 动画开始
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * 动画结束
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Clears the guard and records the bar's new visibility once the slide finishes.
        animating = false;
        controlsVisible = !controlsVisible;
    }

    /**
     * 动画取消
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        // do nothing
    }

    /**
     * 动画重复
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
        // do nothing
    }

    /**
     * seekBar状态改变
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called both for user drags and for the handler's setProgress calls, so the elapsed-time
        // label follows either source.
        int[] time = splitTime(progress);
        currentTimeText.setText(String.format("%02d:%02d", time[0], time[1]));
    }

    /**
     * seekBar开始拖动
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing during the drag stops the handler, which updates only while playing, from
        // pulling the thumb back to the playing position.
        videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the dropped thumb position in ms and always resumes playback, even if the video
        // was paused before the drag.
        videoView.seekTo(seekBar.getProgress());
        videoView.start();
        playImage.setVisibility(INVISIBLE);
        pauseImage.setImageResource(R.mipmap.icon_video_pause);
    }

    /**
     * TimerTask实例化对象
     */
    private TimerTask progressTask = new TimerTask() {
        // Runs on the Timer thread, so it only posts a message; the view work happens in
        // progressHandler.
        public void run() {
            progressHandler.sendEmptyMessage(1000);
        }
    };

    /**
     * Handler 更新进度条
     */
    private android.os.Handler progressHandler = new android.os.Handler() {
        // Built with the no-argument constructor, so it is tied to the looper of the thread that
        // constructs this view and updates the seek bar on that thread.
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1000:
                    // Updates only while playing, which leaves a dragged or rewound thumb alone
                    // when playback is paused or completed.
                    if (videoView.isPlaying()) {
                        seekBar.setProgress(videoView.getCurrentPosition());
                    }
                    break;
            }
        }
    };


}
