/*
 * Spinner view: a full circle with a 90-degree arc drawn over it, inside the largest square that
 * fits within the padding. onSizeChanged fits the square. onDraw advances the arc by 8 degrees and
 * requests the next animation frame, so the arc keeps turning for as long as the view is visible.
 */
package com.dallelin.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate progress indicator: an arc that keeps spinning while the view is visible.
 */
public class ProgressWheel extends View {

    /** degrees turned per frame */
    private static final int SPIN_STEP = 8;
    /**
     * Sweep of the moving arc in degrees, a quarter of the circle.
     */
    private static final int ARC_LENGTH = 90;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Where the arc starts, in degrees. The modulo in onDraw keeps it between 0 and 359.
     */
    private int startAngle = 0;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A 3dp stroke is used for both the circle and the arc.
        float width = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(0x22000000);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.GRAY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = barPaint.getStrokeWidth() / 2;
        // Example: w = 100, h = 60, no padding and a 6 px stroke give size 60, left 20, top 0 and
        // bounds (23, 3, 77, 57). Insetting by half the stroke keeps the line from being clipped.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, startAngle, ARC_LENGTH, false, barPaint);
        // When the view is not VISIBLE, no further frame is requested, so the spin stops until
        // something else redraws the view. At 8 degrees a frame, one turn takes 45 frames.
        if (getVisibility() == VISIBLE) {
            startAngle = (startAngle + SPIN_STEP) % 360;
            postInvalidateOnAnimation();
        }
    }
}
