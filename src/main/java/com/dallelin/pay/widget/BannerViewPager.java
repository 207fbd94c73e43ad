/*
 * A ViewPager of CENTER_CROP network images that moves to the next page every four seconds.
 * turnRunnable reposts itself through handler, so the cycle runs until its callbacks are removed.
 * Attaching to a window starts it and detaching stops it; a touch pauses it on ACTION_DOWN and
 * restarts the four-second wait on release. setViewData replaces the URL list in place and tells
 * the inner BannerAdapter, which reads imageUrls directly, to rebuild its pages.
 */
package com.dallelin.pay.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallelin.pay.R;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of network images that moves to the next image every few seconds while shown and not
 * touched; a tap reports the image position.
 */
public class BannerViewPager extends ViewPager {

    /**
     * Delay in milliseconds between page turns, and after a touch ends or new data arrives.
     */
    private static final int INTERVAL = 4000;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<String> imageUrls = new ArrayList<>();
    /**
     * A Handler created without a looper binds to the thread that builds the view, so the page
     * turns run there.
     */
    private final Handler handler = new Handler();
    private OnItemClickListener onItemClickListener;
    private final BannerAdapter adapter = new BannerAdapter();

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                // Wraps to the first page after the last, e.g. page 2 of 3 goes to (2 + 1) % 3 =
                // 0; with one image or none it only reschedules.
                setCurrentItem((getCurrentItem() + 1) % imageUrls.size(), true);
            }
            // Rescheduling happens even when nothing turns, so images added later start moving
            // without a new post.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the given images from the first one.
     */
    public void setViewData(List<String> urls) {
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        adapter.notifyDataSetChanged();
        // Back to the first page without animation; the four-second wait then starts again from
        // now.
        setCurrentItem(0, false);
        restartTurning();
    }

    private void restartTurning() {
        handler.removeCallbacks(turnRunnable);
        // Only posts while attached; before that, onAttachedToWindow starts the cycle.
        if (getWindowToken() != null) {
            handler.postDelayed(turnRunnable, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnRunnable);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            restartTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach from queueing two runnables and doubling the
        // turning speed.
        handler.removeCallbacks(turnRunnable);
        handler.postDelayed(turnRunnable, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, so new URLs
            // replace the old images.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg, imageView, imageUrls.get(position));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is the adapter index captured when this page was built.
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
