/*
 * Fragment that builds a banner pager in code: a ViewPager filling the frame, with a row of page
 * dots at its bottom-right corner. setCycle must be set before data is bound. bindData, the
 * page-change listener and each page's tap handler all read it to translate pager positions into
 * banner indexes. A Handler chain driven by setWheel and setTime advances the pager. When
 * scrolling settles on a padding copy, the pager jumps without animation to the matching real
 * page, so swiping never reaches an end.
 */
package com.dallelin.pay.view.cycleviewpager;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.BannarList;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager declared as a fragment in the layout. In cycle mode the view list is padded for
 * wrap-around (last banner, all banners, first banner) and the pager jumps between the copies;
 * in wheel mode it moves to the next page every setTime milliseconds.
 */
public class CycleViewPager extends Fragment {

    /**
     * Banner tap; in cycle mode position counts the leading padding view.
     */
    public interface ImageCycleViewListener {
        void onImageClick(BannarList.DataBean info, int position, View imageView);
    }

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private final List<ImageView> views = new ArrayList<>();
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * Banner items in page order, without the padding copies. A tap's item is taken from here.
     */
    private List<?> infos = new ArrayList<>();
    private ItemClickDispatcher dispatcher;

    private boolean cycle = false;
    private boolean wheel = false;
    private int time = 5000;
    /**
     * Last selected pager position, read when scrolling goes idle to decide whether to jump.
     */
    private int currentPosition = 0;
    private final Handler handler = new Handler();

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            // The chain stops when the fragment is detached, the wheel is off or there is nothing
            // to move to. Nothing is reposted then, so only a later setWheel call or a drag
            // restarts it.
            if (getActivity() != null && wheel && views.size() > 1) {
                // With 5 views, page 3 advances to 4. In cycle mode, 4 is the padding copy of the
                // first banner, and the idle jump then moves the pager to 1.
                int next = (viewPager.getCurrentItem() + 1) % views.size();
                viewPager.setCurrentItem(next, true);
                handler.postDelayed(this, time);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(getActivity());
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        // This puts 8dp of padding around the row of dots.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        root.addView(indicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(pageChangeListener);
        return root;
    }

    /**
     * Sets the pages. With cycle on, views must already hold the padding copies.
     */
    public void setData(List<ImageView> views, List<BannarList.DataBean> list, final ImageCycleViewListener listener) {
        // Taps are dropped when listener is null. The cast expects list to hold
        // BannarList.DataBean items.
        bindData(views, list, new ItemClickDispatcher() {
            @Override
            public void onClick(Object info, int position, View view) {
                if (listener != null) {
                    listener.onImageClick((BannarList.DataBean) info, position, view);
                }
            }
        });
    }

    /**
     * Reports a tap on a page with the item it shows.
     */
    protected interface ItemClickDispatcher {
        void onClick(Object info, int position, View view);
    }

    /**
     * Shows the pages of any kind of item; taps go to the dispatcher.
     */
    protected void bindData(List<ImageView> views, List<?> list, ItemClickDispatcher dispatcher) {
        // Copies the views into the fragment's own list, so later changes to the caller's list do
        // not change the pages.
        this.views.clear();
        this.views.addAll(views);
        this.infos = list;
        this.dispatcher = dispatcher;

        indicators.clear();
        indicatorLayout.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // Padding copies get no dot, so 5 views in cycle mode give 3 dots. In cycle mode with
        // fewer than 2 views, the count is not positive and no dots are made.
        int count = cycle ? views.size() - 2 : views.size();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }

        for (int i = 0; i < views.size(); i++) {
            // Each page keeps its own pager position for the tap handler below.
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CycleViewPager.this.dispatcher == null || infos.isEmpty()) {
                        return;
                    }
                    // Example with 3 banners in cycle mode (5 views): page 0 gives -1 and wraps to
                    // banner 2. Page 4 gives 3 and wraps to banner 0. Page 2 gives banner 1.
                    int index = cycle ? position - 1 : position;
                    if (index < 0) {
                        index = infos.size() - 1;
                    } else if (index >= infos.size()) {
                        index = 0;
                    }
                    // The dispatcher receives the raw pager position, not the banner index.
                    CycleViewPager.this.dispatcher.onClick(infos.get(index), position, v);
                }
            });
        }
        viewPager.setAdapter(new ViewAdapter());
        // In cycle mode, page 1 is the first real banner, so the first dot is correct in both
        // modes.
        viewPager.setCurrentItem(cycle ? 1 : 0, false);
        setIndicator(0);
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    /**
     * Starts or stops moving to the next page on a timer.
     */
    public void setWheel(boolean wheel) {
        this.wheel = wheel;
        // Dropping any pending tick first keeps only one chain running, however often this is
        // called.
        handler.removeCallbacks(wheelRunnable);
        if (wheel) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    /**
     * Milliseconds between two automatic page changes.
     */
    public void setTime(int time) {
        // Calling setWheel again reschedules the chain, so the new delay counts from now.
        this.time = time;
        setWheel(wheel);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Moves the page dots to the bottom centre.
     */
    public void setIndicatorCenter() {
        // Needs onCreateView to have run, because the dots' FrameLayout params are created there.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(params);
    }

    private void setIndicator(int index) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setBackgroundResource(i == index ? R.drawable.sliding_current : R.drawable.sliding_default);
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            int index = position;
            if (cycle) {
                int real = views.size() - 2;
                // Same example with 5 views: position 0 shows dot 2, position 4 shows dot 0, and
                // any other position p shows dot p - 1.
                index = position == 0 ? real - 1 : (position == views.size() - 1 ? 0 : position - 1);
            }
            setIndicator(index);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Reposting from now means the next automatic change comes a full interval after the
            // drag begins.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // a manual swipe restarts the timer
                setWheel(wheel);
            } else if (state == ViewPager.SCROLL_STATE_IDLE && cycle && views.size() > 2) {
                // Once the page settles on a padding copy, it switches without animation to the
                // real page showing the same banner. Position 0 goes to last - 1, and position
                // last goes to 1. This only happens with more than 2 views.
                int last = views.size() - 1;
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(last - 1, false);
                } else if (currentPosition == last) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Stops the timer so no tick touches the pager after its view is gone.
        handler.removeCallbacks(wheelRunnable);
        super.onDestroyView();
    }

    private class ViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count includes the padding copies.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // A view can have only one parent, and adding one that still has a parent throws, so
            // it is detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
