// Stands in for yuyh CommonLibrary's (ViewPagerIndicator) slidebar.ColorBar: a coloured line of a
// given height, as wide as the tab, at the bottom (or top) of the indicator.
package com.yuyh.library.view.viewpager.indicator.slidebar;

import android.content.Context;
import android.view.View;

public class ColorBar implements ScrollBar {

    private final View view;
    private final int height;
    private final Gravity gravity;

    public ColorBar(Context context, int color, int height) {
        this(context, color, height, Gravity.BOTTOM);
    }

    public ColorBar(Context context, int color, int height, Gravity gravity) {
        view = new View(context);
        view.setBackgroundColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
