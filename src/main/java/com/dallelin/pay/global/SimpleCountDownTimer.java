/*
 * A CountDownTimer whose tick and finish hooks do nothing. The one-argument constructor sets the
 * interval equal to the whole duration.
 */
package com.dallelin.pay.global;

import android.os.CountDownTimer;

public class SimpleCountDownTimer extends CountDownTimer {

    public SimpleCountDownTimer(long millisUntilFinished) {
        this(millisUntilFinished, millisUntilFinished);
    }

    public SimpleCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }
}
