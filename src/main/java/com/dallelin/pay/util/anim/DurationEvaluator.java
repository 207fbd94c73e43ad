package com.dallelin.pay.util.anim;

import android.animation.TypeEvaluator;

/**
 * Ease-out evaluator written over elapsed time: the animator's fraction is turned back into
 * milliseconds with the duration given here (which must equal the animator's), and the value
 * follows a cubic ease-out from the start value to the end value.
 */
public class DurationEvaluator implements TypeEvaluator<Number> {

    private float duration = 300;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {
        // t / d equals the fraction. With fraction 0.5, start 0 and end 100: x = -0.5, x³ + 1 =
        // 0.875, giving 87.5.
        float t = fraction * duration;
        float b = startValue.floatValue();
        float c = endValue.floatValue() - b;
        float d = duration;
        // x runs from -1 to 0, so x³ + 1 runs from 0 to 1.
        float x = t / d - 1;
        return c * (x * x * x + 1) + b;
    }
}
