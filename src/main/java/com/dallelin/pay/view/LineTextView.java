/*
 * TextView that draws a thin line along its bottom edge after its text. The line is light grey and
 * at least 1 px thick until setColor gives it a colour from a resource.
 */
package com.dallelin.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a thin line drawn along its bottom edge.
 */
public class LineTextView extends TextView {

    private final Paint linePaint = new Paint();

    public LineTextView(Context context) {
        super(context);
        init();
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setColor(Color.LTGRAY);
        // The stroke is 1dp and never under 1 px. At density 3 it is 3 px.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    /**
     * Sets the line colour from a colour resource.
     */
    public void setColor(int colorResId) {
        // Expects a colour resource id, not a colour value. The invalidate call redraws the line
        // at once.
        linePaint.setColor(ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Raising the line by half its stroke keeps it fully inside the view. Height 48 with a 3
        // px stroke gives y = 46.5.
        float y = getHeight() - linePaint.getStrokeWidth() / 2;
        // The line spans x from 0 to the view width. Unlike LineEditText, it ignores horizontal
        // scroll.
        canvas.drawLine(0, y, getWidth(), y, linePaint);
    }
}
