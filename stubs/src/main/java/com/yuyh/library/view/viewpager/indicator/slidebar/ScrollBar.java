// Stands in for yuyh CommonLibrary's (ViewPagerIndicator) slidebar.ScrollBar: the mark an indicator
// draws at its current tab.
package com.yuyh.library.view.viewpager.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    enum Gravity {
        TOP, BOTTOM
    }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    View getSlideView();

    Gravity getGravity();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
