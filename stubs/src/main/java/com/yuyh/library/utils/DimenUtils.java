// Stands in for yuyh CommonLibrary's utils.DimenUtils: dp to pixel conversion by the screen density.
package com.yuyh.library.utils;

import android.content.res.Resources;

public class DimenUtils {

    public static int dpToPxInt(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
