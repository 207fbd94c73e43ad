package com.dallelin.pay.util;

import android.content.res.ColorStateList;

/**
 * Text color lists for tabs and buttons.
 */
public class ColorStateUtils {

    /**
     * selectedColor while selected or pressed, normalColor otherwise.
     */
    public static ColorStateList CreateSelectorColor(int normalColor, int selectedColor) {
        // The first matching state wins, so the empty set, which matches everything, must stay
        // last.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        // Colors pair with states by index.
        int[] colors = new int[]{selectedColor, selectedColor, normalColor};
        return new ColorStateList(states, colors);
    }
}
