/*
 * Draws a countdown ring: a full background circle, a progress arc that starts at the top, and the
 * remaining number followed by "s" centred inside. setProgress and setShowNumber only store state
 * and invalidate, and draw rebuilds everything from the current bounds. drawRing must run before
 * drawLabel, because it computes the shared radius and translates the canvas to the centre that
 * the label is drawn around.
 */
package com.dallelin.pay.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 圆环倒计时图片
 *
 */
public class CountdownDrawable extends Drawable {
    private static final String TAG = CountdownDrawable.class.getSimpleName();
    /**
     * The radius is 2/5 of the shorter side, so the ring's diameter is 4/5 of it, which leaves
     * room for half the stroke on each side.
     */
    private static final float RING_RATIO = 2 / 5f;
    /**
     * The negative value makes drawArc sweep counterclockwise from the top as progress grows.
     */
    private static final int FULL_ROTATION = -360;
    private float radius;
    private float sweepAngle;
    private int strokeWidth, number, progressColor, backgroundColor, textColor;
    private Paint backgroundPaint, progressPaint, textPaint;
    private RectF arcBounds;

    public CountdownDrawable(int strokeWidth, int progressColor, int number, int textColor, int backgroundColor) {
        this.strokeWidth = strokeWidth;
        this.progressColor = progressColor;
        this.number = number;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        textPaint = new Paint();
        arcBounds = new RectF();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int arg0) {
    }

    @Override
    public void setColorFilter(ColorFilter arg0) {
    }

    public void setShowNumber(int number) {
        this.number = number;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Saving here lets restoreToCount undo the translation made in drawRing, so later drawing
        // on this canvas is not shifted.
        int saveCount = canvas.save();
        drawRing(bounds, canvas);
        drawLabel(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * 画圆环
     */
    private void drawRing(Rect bounds, Canvas canvas) {
        // For 200x100 bounds the height is the shorter side, so the radius is 100 * 2/5 = 40.
        radius = bounds.height() > bounds.width() ? bounds.width() * RING_RATIO
                : bounds.height() * RING_RATIO;

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Style.STROKE);
        backgroundPaint.setStrokeCap(Cap.ROUND);
        backgroundPaint.setAntiAlias(true);

        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Style.STROKE);
        progressPaint.setStrokeCap(Cap.ROUND);
        progressPaint.setAntiAlias(true);

        // Translation moves the origin to the center; draw restores the canvas after the label.
        canvas.translate(bounds.centerX(), bounds.centerY());
        canvas.drawCircle(0, 0, radius, backgroundPaint);
        arcBounds.set(-radius, -radius, radius, radius);
        // A start angle of -90 degrees is twelve o'clock.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);
    }

    /**
     * 画倒计时文字
     */
    private void drawLabel(Canvas canvas) {
        // The text height follows the ring, so the label scales with the drawable's bounds.
        float textSize = radius * 1f;
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setStyle(Style.FILL);
        // Ascent is negative and descent positive, so half their negated sum moves the baseline
        // down until the glyphs' vertical middle sits on the origin.
        float verticalOffset = -(textPaint.descent() + textPaint.ascent()) / 2;  // for center text in circle
        canvas.drawText(Integer.toString(number) + "s", 0, verticalOffset, textPaint);
    }

    public void setProgress(float progress) {
        // A progress of 0.25 gives -90 degrees, a quarter ring drawn counterclockwise from the
        // top, and 1 gives the full circle.
        this.sweepAngle = FULL_ROTATION * progress;
        invalidateSelf();
    }
}
