package com.dallelin.pay.util;

import android.util.Patterns;

/**
 * Web address checks.
 */
public class WebUtil {

    /**
     * Whether the text is a web address, with or without scheme, e.g. "www.a.com/x".
     */
    public static boolean isWeb(String url) {
        // Trimmed first, so leading or trailing blanks do not fail the match.
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
