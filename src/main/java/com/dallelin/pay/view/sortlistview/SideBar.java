/*
 * Draws the 27 index labels in equal vertical slots and maps the touch height to a slot. When the
 * slot changes, dispatchTouchEvent reports its letter to the listener, shows it in the optional
 * textDialog and stores it in choose so onDraw highlights it in blue. Lifting or cancelling the
 * touch clears choose and hides textDialog.
 */
package com.dallelin.pay.view.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z (and #) index bar; touching a letter reports it and shows it in the floating
 * TextView given by setTextView while the finger is down.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter is touched; otherwise it is an index into LETTERS.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each label gets an equal share of the height, e.g. 540 px / 27 = 20 px.
        float singleHeight = (float) height / LETTERS.length;
        // Text is 80% of the slot height but at most 12 sp, so a tall bar does not get oversized
        // letters.
        paint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2;
            // y is the text baseline, placed at the bottom of its slot.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The slot comes from the touch's share of the height. For example, y = 105 in a 540 px
        // bar gives 105 / 540 * 27 = 5.25, truncated to 5, which is "F".
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Only a change of slot is reported, and indexes outside LETTERS are ignored, so
                // dragging within one letter calls the listener once.
                if (c != choose && c >= 0 && c < LETTERS.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[c]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the move and up events of a gesture coming to this view.
        return true;
    }
}
