package com.dallelin.pay.global;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Window;
import android.view.WindowManager;

/**
 * Prepares the screens that host the TBS (X5) web view.
 */
public class WebViewManager {

    private static WebViewManager apiWebview;

    private WebViewManager() {
    }

    /**
     * Created on first use; it holds no state, so every caller shares one instance.
     */
    public static synchronized WebViewManager getAPIWebview() {
        if (apiWebview == null) {
            apiWebview = new WebViewManager();
        }
        return apiWebview;
    }

    /**
     * The X5 web view draws through a translucent, hardware accelerated window; call before the
     * content view is set.
     */
    public void initTBSActivity(Activity activity) {
        Window window = activity.getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);
        // With the flag also given as the mask, hardware acceleration is turned on and the other
        // window flags stay as they were.
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
