package com.dallelin.pay.view.panelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Look of a PanelView: arc and pointer colours, number of ticks, text size and text, arc width.
 */
public class PanelViewAttr {

    private final int mArcColor;
    private final int mPointerColor;
    private final int mTikeCount;
    private final int mTextSize;
    private final String mText;
    private final int arcwidth;

    public PanelViewAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs and defStyleAttr are not read, so every PanelView gets these fixed values.
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        mArcColor = Color.WHITE;
        mPointerColor = Color.WHITE;
        // the labels of PanelView cover five tick marks, 0 to 4
        mTikeCount = 4;
        // Uses scaledDensity so the text follows the user's font scale. 14 sp at a scale of 2.0
        // gives 28 px.
        mTextSize = (int) (14 * scaledDensity);
        mText = "";
        // The arc width is 10 dp in pixels.
        arcwidth = (int) (10 * density);
    }

    public int getmArcColor() {
        return mArcColor;
    }

    public int getmPointerColor() {
        return mPointerColor;
    }

    public int getmTikeCount() {
        return mTikeCount;
    }

    public int getmTextSize() {
        return mTextSize;
    }

    public String getmText() {
        return mText;
    }

    public int getArcwidth() {
        return arcwidth;
    }
}
