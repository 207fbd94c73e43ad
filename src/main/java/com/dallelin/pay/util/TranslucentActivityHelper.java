package com.dallelin.pay.util;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * Makes an opaque activity translucent while it is swiped away, so the screen below shows.
 */
public class TranslucentActivityHelper {

    /**
     * Calls the framework's hidden Activity.convertToTranslucent; on systems without it nothing
     * changes.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            // The method is matched by name only. The first method of that name in the returned
            // array is called, whatever its parameters.
            for (Method method : Activity.class.getDeclaredMethods()) {
                if ("convertToTranslucent".equals(method.getName())) {
                    method.setAccessible(true);
                    // Every argument is passed as null. A primitive parameter makes invoke throw,
                    // which ends up in the catch below.
                    Object[] args = new Object[method.getParameterTypes().length];
                    method.invoke(activity, args);
                    return;
                }
            }
        } catch (Throwable t) {
            // Any failure is only logged, and the caller goes on as if the call had worked.
            LogUtils.w("TranslucentActivityHelper", "cannot make the activity translucent: " + t);
        }
    }
}
