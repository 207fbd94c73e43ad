package com.dallelin.pay;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host shim: on a device a frame passes between two reads of the animation clock, while the
 * host's clock stands still until a test moves it. A Scroller polled from a View.post loop (the
 * pull-to-refresh frame's auto refresh) would then never finish, so each read moves one frame on.
 */
@Implements(AnimationUtils.class)
public class FrameClockShadow {
    private static long frames;

    @Implementation
    protected static long currentAnimationTimeMillis() {
        // Each read adds one more frame: the third read gives uptime plus 48 ms. Time keeps
        // growing while the clock stands still, and the count is never reset.
        return SystemClock.uptimeMillis() + 16 * (++frames);
    }
}
