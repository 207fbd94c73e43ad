package com.dallelin.pay.swipebacklib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.setting.AboutActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Swiping a screen away from its left edge (any BaseActivity screen; here AboutActivity). */
public class SwipeBackActivityTest extends ServerTestBase {

    /** A finger goes down at the left edge, moves two thirds across the screen and lifts. */
    private static void swipeFromLeftEdge(AboutActivity screen) {
        View decor = screen.getWindow().getDecorView();
        float y = decor.getHeight() / 2f;
        // Starts 2 px from the left edge, then passes a third of the width and lifts at two
        // thirds. At 720 px wide the last points are 240 and 480.
        float[] xs = {2, 20, 60, decor.getWidth() / 3f, decor.getWidth() * 2 / 3f};
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        // The lift comes 16 ms after the last move, keeping the same frame spacing.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * xs.length, MotionEvent.ACTION_UP,
                xs[xs.length - 1], y, 0));
        drawFrames(screen);
    }

    /**
     * The frames the screen draws after the finger lifts (the host draws none by itself): each
     * draw lets the layout's settling slide move on.
     */
    private static void drawFrames(AboutActivity screen) {
        View decor = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Capped at 100 frames; drawing stops as soon as the screen is finishing.
        for (int frame = 0; frame < 100 && !screen.isFinishing(); frame++) {
            decor.draw(canvas);
            // Runs the work posted by each draw before the next frame.
            settle(0);
        }
    }

    private static int contentLeft(AboutActivity screen) {
        // The layout's first child holds the content; its left offset is how far the screen has
        // slid.
        return screen.getSwipeBackLayout().getChildAt(0).getLeft();
    }

    @Test
    public void screensKeepStillUnlessAnEdgeIsTrackedAndTheGestureIsOn() {
        AboutActivity screen = launch(AboutActivity.class);
        swipeFromLeftEdge(screen);   // BaseActivity tracks no edge
        assertFalse(screen.isFinishing());
        assertEquals(0, contentLeft(screen));

        screen.getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // With edge tracking on but the gesture disabled, the screen must still keep still.
        screen.setSwipeBackEnable(false);
        swipeFromLeftEdge(screen);
        assertFalse(screen.isFinishing());
        assertEquals(0, contentLeft(screen));

        screen.setSwipeBackEnable(true);
        swipeFromLeftEdge(screen);
        assertTrue(screen.isFinishing());
        // Once finishing, the content has slid fully off: its left equals the layout width.
        assertEquals(screen.getSwipeBackLayout().getWidth(), contentLeft(screen));
    }
}
