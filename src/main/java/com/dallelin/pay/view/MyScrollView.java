package com.dallelin.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position to an OnScrollListener.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        /**
         * @param scrollY current vertical scroll position
         */
        void onScroll(int scrollY);

        /**
         * @param scrollY      current vertical scroll position
         * @param translationY distance moved since the previous event
         */
        void onScroll2(int scrollY, int translationY);
    }

    /**
     * Only one listener is held. Null stops the callbacks.
     */
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
            // Both callbacks fire on every change, onScroll first. translationY is positive when
            // the scroll position grows and negative when it shrinks.
            onScrollListener.onScroll2(t, t - oldt);
        }
    }
}
