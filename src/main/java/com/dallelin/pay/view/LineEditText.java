/*
 * EditText that draws a light grey line under its text on every draw. The line is 1dp thick and
 * never thinner than 1 px. It stays inside the view and follows horizontal scrolling.
 */
package com.dallelin.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText with a thin line drawn along its bottom edge.
 */
public class LineEditText extends EditText {

    private final Paint linePaint = new Paint();

    public LineEditText(Context context) {
        super(context);
        init();
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setColor(Color.LTGRAY);
        // One density-independent pixel, never thinner than 1 px. At density 2 the line is 2 px.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, then the line is drawn over it.
        super.onDraw(canvas);
        // the text scrolls horizontally, so the line follows the scroll offset
        float y = getHeight() - linePaint.getStrokeWidth() / 2;
        // The y above keeps the whole stroke inside the view: height 40 with a 2 px stroke gives
        // 39. The line runs from the scroll offset across one view width, which is the part the
        // user sees.
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
