// Stands in for handmark Android-PullToRefresh's PullToRefreshBase: a vertical layout that wraps a
// refreshable view between a header and a footer label, follows pulls past the top or bottom of
// the content and calls the refresh listeners when the pull is released far enough.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the content can be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Pull distance (in dp) past which a release starts a refresh. */
    private static final int REFRESH_DISTANCE_DP = 60;
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLabel header;
    private final LoadingLabel footer;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private final int touchSlop;
    private final int refreshDistance;
    private float lastMotionY;
    private float initialMotionY;
    private boolean beingDragged;
    /** The end being pulled or refreshing: null, header or footer. */
    private LoadingLabel currentEnd;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release threshold here is a fixed 60 dp, whereas the library uses the size of the
        // header or footer being pulled.
        refreshDistance = (int) (REFRESH_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        header = new LoadingLabel(context, "下拉刷新", "松开刷新", "正在刷新...");
        footer = new LoadingLabel(context, "上拉加载更多", "松开加载更多", "正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content shows its first row at the top, so a downward pull can start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content shows its last row at the bottom, so an upward pull can start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Texts of the header (includeStart) and/or the footer (includeEnd). */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) header.setLastUpdated(label);
                if (includeEnd) footer.setLastUpdated(label);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) header.pullLabel = label;
                if (includeEnd) footer.pullLabel = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) header.refreshingLabel = label;
                if (includeEnd) footer.refreshingLabel = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) header.releaseLabel = label;
                if (includeEnd) footer.releaseLabel = label;
            }
        };
    }

    public void setLastUpdatedLabel(CharSequence label) {
        // Only the header gets this label here, while the library's method passes it to both the
        // header and the footer.
        getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
    }

    /** True while the header end is pulled or refreshing. */
    public final boolean isHeaderShown() {
        return currentEnd == header;
    }

    /** True while the footer end is pulled or refreshing. */
    public final boolean isFooterShown() {
        return currentEnd == footer;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh: hides the label of the refreshing end. */
    public final void onRefreshComplete() {
        // The label goes away at once here; the library scrolls the end back into hiding with an
        // animation.
        refreshing = false;
        if (currentEnd != null) {
            currentEnd.hide();
        }
        currentEnd = null;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = initialMotionY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastMotionY;
                // Here any vertical move past the touch slop starts a drag; the library, by
                // default, also needs the move to be more vertical than horizontal.
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.showHeader() && isReadyForPullStart()) {
                        startDrag(header, event.getY());
                    } else if (dy < 0 && mode.showFooter() && isReadyForPullEnd()) {
                        startDrag(footer, event.getY());
                    }
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    private void startDrag(LoadingLabel end, float y) {
        beingDragged = true;
        initialMotionY = lastMotionY = y;
        currentEnd = end;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!beingDragged) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastMotionY = event.getY();
                // The distance is an absolute value, so a pull that reverses past its start keeps
                // growing: down 50 px then up 200 px leaves 150 px, halved by FRICTION to 75. The
                // library counts only the pull toward the end being dragged.
                int distance = (int) (Math.abs(lastMotionY - initialMotionY) / FRICTION);
                currentEnd.showPulled(distance, distance >= refreshDistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                int pulled = (int) (Math.abs(lastMotionY - initialMotionY) / FRICTION);
                if (pulled >= refreshDistance) {
                    startRefresh();
                } else {
                    currentEnd.hide();
                    currentEnd = null;
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        currentEnd.showRefreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentEnd == header) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** The header or footer: a label whose height follows the pull. */
    private static final class LoadingLabel extends TextView {
        CharSequence pullLabel;
        CharSequence releaseLabel;
        CharSequence refreshingLabel;
        private CharSequence lastUpdated;

        LoadingLabel(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            pullLabel = pull;
            releaseLabel = release;
            refreshingLabel = refreshing;
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        void setLastUpdated(CharSequence label) {
            lastUpdated = label;
        }

        private void showText(CharSequence label, int height) {
            setText(lastUpdated == null ? label : label + "\n" + lastUpdated);
            getLayoutParams().height = height;
            setVisibility(VISIBLE);
            requestLayout();
        }

        void showPulled(int distance, boolean releaseWillRefresh) {
            showText(releaseWillRefresh ? releaseLabel : pullLabel, distance);
        }

        void showRefreshing() {
            showText(refreshingLabel, LayoutParams.WRAP_CONTENT);
        }

        void hide() {
            setVisibility(GONE);
        }
    }
}
