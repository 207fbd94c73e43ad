// Stands in for yuyh CommonLibrary's (ViewPagerIndicator) ScrollIndicatorView: a horizontally
// scrolling row of tabs with a scroll bar under the current tab; used through IndicatorViewPager.
package com.yuyh.library.view.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.yuyh.library.view.viewpager.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView {

    interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final LinearLayout tabs;
    private ScrollBar scrollBar;
    private int currentPosition;
    private float positionOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /** Rebuilds the tabs from the adapter's tab views. */
    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, final OnTabClickListener listener) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, null, tabs);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTabClick(position);
                }
            });
            // Each tab here gets an equal share of the width through weight 1, as if split mode
            // were always on; the library's ScrollIndicatorView sizes tabs by their content unless
            // setSplitAuto(true) is called.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        setCurrentItem(currentPosition);
    }

    void setCurrentItem(int position) {
        currentPosition = position;
        positionOffset = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    void onPageScrolled(int position, float offset, int offsetPixels) {
        currentPosition = position;
        positionOffset = offset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, offset, offsetPixels);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(currentPosition);
        if (scrollBar == null || tab == null) {
            return;
        }
        View next = tabs.getChildAt(currentPosition + 1);
        float left = tab.getLeft();
        float tabWidth = tab.getWidth();
        if (next != null) {
            left += (next.getLeft() - tab.getLeft()) * positionOffset;
            tabWidth += (next.getWidth() - tab.getWidth()) * positionOffset;
        }
        int width = scrollBar.getWidth((int) tabWidth);
        int height = scrollBar.getHeight(tab.getHeight());
        View bar = scrollBar.getSlideView();
        bar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, height);
        float top = scrollBar.getGravity() == ScrollBar.Gravity.TOP ? 0 : getHeight() - height;
        canvas.save();
        canvas.translate(left + (tabWidth - width) / 2, top);
        bar.draw(canvas);
        canvas.restore();
    }
}
