package com.dallelin.pay.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan that centres its bitmap vertically on the text line.
 */
public class BitmapImageSpan extends ImageSpan {

    public BitmapImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        // fm is null when only the width is asked for.
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            // ascent is negative, so this is the text centre above the baseline. For example,
            // ascent -30 and descent 10 give a height of 40 and a centre of -10; a 24 px bitmap
            // then gives ascent -22 and descent 2.
            int centerY = fontFm.ascent + fontHeight / 2;
            fm.ascent = centerY - rect.height() / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + rect.height() / 2;
            fm.descent = fm.bottom;
        }
        // The width is the right edge of the bounds.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline. For example, y = 100, ascent -30 and descent 10 centre the text at
        // 90, so a 24 px bitmap is drawn from 78.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
