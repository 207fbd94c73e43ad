package com.dallelin.pay.global;

/**
 * The server's base address, read at run time from one setting: the system property
 * {@code dallelin.server}, or a value set through {@link #setServerUrl(String)}. Without either it
 * points at the stand-in server on 127.0.0.1. Paths are appended as "/path", so the address is kept
 * without a trailing slash. currentBaseUrl, BASE_URL and baseUrl are the names the code reads it by.
 */
public class ApiConfig {

    public static final String SERVER_PROPERTY = "dallelin.server";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";

    public static String currentBaseUrl = serverUrl();
    public static String BASE_URL = currentBaseUrl;
    public static String baseUrl = currentBaseUrl;

    /**
     * Test environment flag, read from the "TAG_U" preference at start.
     */
    public static boolean testMode = false;

    /**
     * The address the setting holds now.
     */
    public static String serverUrl() {
        // A missing or blank property falls back to the default address.
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null || url.trim().length() == 0) {
            url = DEFAULT_SERVER_URL;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Changes the setting and every name the address is read by.
     */
    public static void setServerUrl(String url) {
        // Null clears the property, so serverUrl() returns to the default.
        if (url == null) {
            System.clearProperty(SERVER_PROPERTY);
        } else {
            System.setProperty(SERVER_PROPERTY, url);
        }
        // Each name is its own field; any name left out here keeps the old address.
        currentBaseUrl = serverUrl();
        BASE_URL = currentBaseUrl;
        baseUrl = currentBaseUrl;
        AppConfig.BASE_URL = currentBaseUrl;
        AppConfig.baseUrl = currentBaseUrl;
        AppConfig.SERVER_URL = currentBaseUrl;
    }
}
