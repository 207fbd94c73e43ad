package com.dallelin.pay.refactor.util;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets the visibility (View.VISIBLE, INVISIBLE or GONE) when the view exists and shows another
     * one.
     */
    public static void setViewVisibility(View view, int visibility) {
        // Skips the call when nothing would change; a null view is ignored.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
