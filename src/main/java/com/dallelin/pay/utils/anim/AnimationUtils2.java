package com.dallelin.pay.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dallelin.pay.widget.CountdownDrawable;

/**
 * Ready-made animators.
 */
public class AnimationUtils2 {

    /**
     * Counts down the given seconds on the ring drawable: the ring fills and the number shows the
     * seconds left; at the end the view is hidden. The caller starts the animator.
     */
    public static Animator CountDownAnimator(final CountdownDrawable drawable, final View view, final int seconds) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The multiplication is done in long, so large second counts do not overflow int.
        animator.setDuration(seconds * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat animators report Float values.
                float progress = (Float) animation.getAnimatedValue();
                drawable.setProgress(progress);
                // Rounded up so the current second shows: at 5 s and progress 0.1, ceil(4.5) gives
                // 5. It reaches 0 only at the end.
                drawable.setShowNumber((int) Math.ceil(seconds * (1f - progress)));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also follows a cancel, so a cancelled countdown hides the view as
                // well.
                view.setVisibility(View.GONE);
            }
        });
        return animator;
    }
}
