/*
 * Null-tolerant string checks for emptiness, absolute http(s) addresses, scheme-prefixed addresses
 * and mobile number format.
 */
package com.dallelin.pay.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String checks used before building urls and requests.
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.\\-]*://.*");

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Empty also when the text is only blanks or the word "null".
     */
    public static boolean isStringEmpty(String str) {
        // Trims before both checks, so "  NULL " counts as empty, as does "   ".
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Whether the address is absolute over http or https; relative paths get the server address in
     * front.
     */
    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * Whether the address already names a scheme, e.g. "https://a.b" but not "www.a.b".
     */
    public static boolean hasUrlScheme(String url) {
        return url != null && SCHEME.matcher(url.trim()).matches();
    }

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        // No trimming here, unlike the address checks, so a number with spaces around it fails.
        // "13812345678" passes and "12812345678" does not.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
