package com.dallelin.pay.swipebacklib;

/**
 * Interface required for swipe back activities.
 *
 */
public interface SwipeBackActivityBase {

    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * Turns the swipe-to-close gesture on or off for this activity.
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contents and finish the activity
     */
    void scrollToFinishActivity();

}
