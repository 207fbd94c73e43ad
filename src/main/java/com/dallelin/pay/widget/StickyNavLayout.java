package com.dallelin.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout of three children: a top view, a navigation bar and the content (usually a
 * ViewPager of lists). Scrolling up first moves the top view out of sight, after which the
 * navigation bar sticks at the top and the content scrolls on its own; scrolling down brings the
 * top view back once the content is at its start.
 */
public class StickyNavLayout extends LinearLayout {

    public interface OnStickStateChangeListener {
        /**
         * @param stick true while the top view is fully hidden
         */
        void isStick(boolean stick);

        /**
         * @param percent how much of the top view is scrolled away, 0 to 1
         */
        void scrollPercent(float percent);
    }

    private View topView;
    private View navView;
    private View contentView;
    private int topViewHeight;
    /**
     * True while scrollY equals topViewHeight; it is updated in scrollTo.
     */
    private boolean topHidden = false;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int maximumVelocity;
    private final int minimumVelocity;
    private float lastY;
    private boolean dragging;
    private OnStickStateChangeListener listener;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setOnStickStateChangeListener(OnStickStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are taken by index, in the order top, navigation bar, content.
        topView = getChildAt(0);
        navView = getChildAt(1);
        contentView = getChildAt(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null && navView != null) {
            // the content fills what is left under the stuck navigation bar
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // The content is as tall as this layout minus the bar, so the bar and the content fill
            // the screen exactly once the top view is scrolled away.
            params.height = getMeasuredHeight() - navView.getMeasuredHeight();
            // The children are measured again with extra room for the top view. For example, with
            // 1000 px height, a 100 px bar and a 300 px top, the content is 900 and the children
            // get 1300.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    getMeasuredHeight() + (topView != null ? topView.getMeasuredHeight() : 0), MeasureSpec.EXACTLY));
            // This view still reports the height it was given; the extra part is reached only by
            // scrolling.
            setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scroll range is 0 to the top view's height.
        topViewHeight = topView != null ? topView.getMeasuredHeight() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                if (Math.abs(dy) > touchSlop) {
                    boolean contentAtTop = !canScrollUp(contentView);
                    // Intercept while the top view is still visible in either direction, or when
                    // pulling down with the content at its start; otherwise the content scrolls
                    // itself.
                    if (!topHidden || (dy > 0 && contentAtTop)) {
                        dragging = true;
                        // Resetting lastY keeps the first scrollBy from jumping by the slop
                        // distance.
                        lastY = y;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = y;
                // Returning true for DOWN keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger down (dy > 0) lowers scrollY; scrollTo clamps the result.
                    scrollBy(0, (int) -dy);
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The velocity is in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minimumVelocity) {
                    // The fling is clamped to 0..topViewHeight, so it only shows or hides the top
                    // view and never scrolls the content.
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, topViewHeight);
                    // computeScroll then steps the fling each frame.
                    postInvalidateOnAnimation();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Whether a visible scrollable view inside v can still scroll towards its start.
     */
    private boolean canScrollUp(View v) {
        if (v == null || v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(-1)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // only the page currently shown by a pager counts
                boolean shown = child.getRight() - group.getScrollX() > 0
                        && child.getLeft() - group.getScrollX() < group.getWidth();
                if (shown && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollY is kept within 0..topViewHeight.
        if (y < 0) {
            y = 0;
        }
        if (y > topViewHeight) {
            y = topViewHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // With no top view height, the layout never counts as stuck.
        boolean hidden = topViewHeight > 0 && getScrollY() == topViewHeight;
        if (listener != null) {
            // isStick fires only on a change, while scrollPercent fires on every call. For
            // example, 150 of 300 gives 0.5.
            if (hidden != topHidden) {
                listener.isStick(hidden);
            }
            listener.scrollPercent(topViewHeight > 0 ? (float) getScrollY() / topViewHeight : 0F);
        }
        topHidden = hidden;
    }

    @Override
    public void computeScroll() {
        // Runs until the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
