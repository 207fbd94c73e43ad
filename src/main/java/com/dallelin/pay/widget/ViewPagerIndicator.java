/*
 * A horizontal row of TextView tabs built from a ViewPager's adapter titles, with a line drawn
 * under the current tab. initViewPager builds the tabs and listens for page changes, onMeasure
 * caches tab widths, and onDraw uses those widths to place the line. Page selection and tab clicks
 * both update selectedTab, currentTab and the views' selected state. A click on the tab at
 * truncationIndex can first be offered to an OnTabClickListener, which may consume it.
 */
package com.dallelin.pay.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * 继承LinearLayout封装的指示条
 */
public class ViewPagerIndicator extends LinearLayout implements View.OnClickListener {

    /**
     * Each tab's id is baseId plus its index, and onClick subtracts baseId to get the index back.
     */
    private final int baseId = 0xFFFF00;
    private int lineColor;
    private int lineWidth;
    /**
     * selectedTab is the tab currently marked selected, and currentTab is the tab being switched
     * to and the one the line is drawn under.
     */
    private int selectedTab = 0;
    private int currentTab = 0;
    /**
     * The default index 3 is used until isShow changes it, and -1 turns interception off because
     * no tab has that index.
     */
    private int truncationIndex = 3;
    private float textSize;
    private int tabMargin;
    private OnTabClickListener tabClickListener = null;
    private ColorStateList textColors = null;
    private Paint linePaint = null;
    private ViewPager viewPager = null;
    private TextView[] tabViews = null;
    private int[] tabWidths = null;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attribute indices 0 to 4 follow the order of the styleable's entries: line colour, line
        // width, text colours, text size and tab margin.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicatorStyleable, defStyle, 0);
        if (a != null) {
            lineColor = a.getColor(0, ResourcesCompat.getColor(getResources(), R.color.top_bg_color, null));
            lineWidth = a.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.padding_10));
            textColors = a.getColorStateList(2);
            textSize = a.getDimension(3, getResources().getDimension(R.dimen.font_36));
            tabMargin = a.getDimensionPixelSize(4, getResources().getDimensionPixelSize(R.dimen.padding_40));
        }
        a.recycle();
        initPaint();
    }

    /**
     * 画笔
     */
    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);

        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth reports sizes from the last layout pass, so the cached widths can be zero until
        // the tabs have been laid out once.
        if (tabViews != null && tabViews.length > 0 && widthMeasureSpec != 0 && heightMeasureSpec != 0) {
            // The array is resized whenever the tab count changes.
            if (tabWidths == null || tabWidths.length != tabViews.length) {
                tabWidths = new int[tabViews.length];
            }

            for (int i = 0; i < tabViews.length; i++) {
                tabWidths[i] = tabViews[i].getWidth();
            }
        }
    }

    public void initViewPager(ViewPager viewPager) {
        // Old tabs are removed so that calling this again rebuilds the row instead of appending to
        // it.
        this.removeAllViews();
        this.viewPager = viewPager;
        if (this.viewPager != null) {
            this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentTab = position;
                    // Only the previous and new tabs change state, so exactly one tab stays
                    // selected.
                    if (selectedTab != currentTab) {
                        getChildAt(selectedTab).setSelected(false);
                        getChildAt(currentTab).setSelected(true);
                    }
                    selectedTab = currentTab;
                    // Redrawing moves the line under the new tab.
                    postInvalidate();
                }
            });
            if (viewPager.getAdapter() != null) {
                // With zero pages no tab is created and none is marked selected in addTabs.
                addTabs(viewPager.getAdapter().getCount());
            }
            postInvalidate();
        }
    }

    /**
     * 添加tab
     */
    private void addTabs(int size) {
        if (tabViews == null || tabViews.length != size) {
            tabViews = new TextView[size];
        }
        for (int i = 0; i < size; i++) {
            TextView tabView = createTab(i);
            tabViews[i] = tabView;
            this.addView(tabView);
        }
        // If the new tab count no longer contains the remembered index, selection falls back to
        // the first tab.
        if (currentTab >= size) {
            currentTab = 0;
            selectedTab = 0;
        }
        if (size > 0) {
            getChildAt(currentTab).setSelected(true);
        }
    }

    /**
     * 创建tab
     */
    private TextView createTab(int index) {
        TextView tabView = new TextView(getContext());
        tabView.setId(baseId + index);
        tabView.setOnClickListener(this);

        //LinearLayout
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The first tab has no left margin, and tabOffset adds tabMargin * position to match.
        params.setMargins(index == 0 ? 0 : tabMargin, 0, 0, 0);
        tabView.setLayoutParams(params);
        tabView.setGravity(Gravity.CENTER);

        if (viewPager != null && viewPager.getAdapter() != null) {
            tabView.setText(viewPager.getAdapter().getPageTitle(index));
        }

        tabView.setTextColor(textColors != null ? textColors : ResourcesCompat.getColorStateList(getResources(),
                R.color.selector_text_color_2b2b2b_81d8d0, null));
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return tabView;
    }

    /**
     * 计算tab右边缘的横向位置
     */
    private int tabOffset(int position) {
        // With widths [100, 80, 120], a margin of 40 and position 1, the result is 100 + 80 + 40 =
        // 220, the right edge of the second tab, which spans 140 to 220.
        int offset = 0;
        if (tabWidths != null) {
            for (int i = 0; i < tabWidths.length; i++) {
                if (i <= position) {
                    offset += tabWidths[i];
                }
            }
        }
        return offset + (tabMargin * position);
    }

    /**
     * Canvas画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabWidths != null && linePaint != null) {
            // The line runs from the tab's left edge to its right edge at the view's bottom edge,
            // so only the upper half of the stroke is visible.
            canvas.drawLine(tabOffset(currentTab) - tabWidths[currentTab], getHeight(), tabOffset(currentTab), getHeight(), linePaint);
        }
    }

    /**
     * 是否将最后一个条目的点击交给监听器处理
     */
    public void isShow(boolean isShow) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // true makes the last tab the intercepted one, and false sets -1 so that no tab is
            // intercepted.
            setTruncationCondition(isShow ? viewPager.getAdapter().getCount() - 1 : -1);
        }
    }

    /**
     * 定位设置条目
     */
    private void setTruncationCondition(int truncationIndex) {
        this.truncationIndex = truncationIndex;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        currentTab = v.getId() - baseId;
        // A listener that returns true consumes the click, and the previous tab stays current with
        // no change of page or selection.
        if (currentTab == truncationIndex && tabClickListener != null && tabClickListener.onTabClick(v, currentTab)) {
            currentTab = selectedTab;
        } else {
            if (selectedTab != currentTab) {
                getChildAt(selectedTab).setSelected(false);
                getChildAt(currentTab).setSelected(true);
            }
            if (viewPager.getCurrentItem() != currentTab) {
                // The page changes without smooth scrolling.
                viewPager.setCurrentItem(currentTab, false);
            }
            selectedTab = currentTab;
            postInvalidate();
        }
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * 被点击条目
     */
    public interface OnTabClickListener {
        /**
         * Return true to consume the click and keep the current tab, or false to let the tab
         * switch normally.
         */
        boolean onTabClick(View v, int position);
    }

}
