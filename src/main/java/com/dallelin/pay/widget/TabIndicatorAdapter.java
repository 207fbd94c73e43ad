/*
 * A ColorBar whose scroll callback does nothing, so ColorBar's own handling of page scroll offsets
 * is not run.
 */
package com.dallelin.pay.widget;

import android.content.Context;

public class TabIndicatorAdapter extends com.yuyh.library.view.viewpager.indicator.slidebar.ColorBar {

    public TabIndicatorAdapter(Context context, int mRes, int curColor) {
        super(context, mRes, curColor);
    }

    public TabIndicatorAdapter(Context context, int mRes, int curColor,
                               com.yuyh.library.view.viewpager.indicator.slidebar.ScrollBar.Gravity tabParams) {
        super(context, mRes, curColor, tabParams);
    }

    /**
     * Because super is not called here, the bar does not react to partial scrolls between pages.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
