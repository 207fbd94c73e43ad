package com.dallelin.pay.refactor.net.volley;

import com.dallelin.pay.global.ApiConfig;

/**
 * Addresses of the refactored requests.
 */
public final class RequestConfig {

    private RequestConfig() {
    }

    /**
     * The server's base address with the path, e.g. "teacher/setCost" gives
     * "http://127.0.0.1:8080/teacher/setCost".
     */
    public static String fullyPostUrl(String path) {
        // Only one slash is added: "a" and "/a" give the same address. A null path throws
        // NullPointerException.
        if (path.startsWith("/")) {
            return ApiConfig.currentBaseUrl + path;
        }
        return ApiConfig.currentBaseUrl + "/" + path;
    }
}
