/*
 * A FrameLayout that takes over the activity's content and lets a ViewDragHelper move it sideways.
 * attachToActivity moves the decor's first child in here. Touches go to the helper while enabled
 * and while some edge is tracked. mContentLeft holds the offset; the drag callbacks update it and
 * onLayout applies it. computeScroll drives the settling after release.
 */
package com.dallelin.pay.swipebacklib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the activity's content; dragging it from the tracked edge slides it away and finishes the
 * activity once it has gone past a third of the width.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    private static final float FINISH_THRESHOLD = 0.3f;

    private Activity mActivity;
    private View mContentView;
    private final ViewDragHelper mDragHelper;
    private boolean mEnable = true;
    private int mEdgeFlags = EDGE_LEFT;
    private int mContentLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(mEdgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Which edges start a swipe (ViewDragHelper's EDGE_* flags; 0 tracks none).
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * Slides the content out to the right; the activity finishes when it is off screen.
     */
    public void scrollToFinishActivity() {
        if (mContentView == null) {
            mActivity.finish();
            return;
        }
        // This only starts the slide: computeScroll moves the content frame by frame, and
        // onViewPositionChanged finishes the activity when the content reaches the width.
        mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
        invalidate();
    }

    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // Resource id 0 means the theme sets no window background, so the content keeps its own.
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled or with no tracked edge, touches are never taken from the children.
        return mEnable && mEdgeFlags != 0 && mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mEdgeFlags == 0) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the gesture's later events coming here.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            // Lays the content out at the current offset, so a layout pass during a drag does not
            // snap it back to 0.
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content is captured, and only when the pointer went down on a tracked edge.
            return child == mContentView && mDragHelper.isEdgeTouched(mEdgeFlags, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the offset between 0 and the width, so the content cannot move left of its
            // place.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            if (left >= getWidth() && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                // The 0, 0 arguments skip the closing animation, since the content has already
                // slid off.
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A rightward fling or an offset past 30% slides the content off. With width 1080 the
            // limit is 324, so a still release at 400 goes to 1080 and one at 200 returns to 0.
            int left = xvel > 0 || mContentLeft > getWidth() * FINISH_THRESHOLD ? getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
