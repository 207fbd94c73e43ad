/*
 * Persists raw JSON response text in PrefsStore under a key built from a URL plus a query string
 * or a parameter map, and later parses it with fastjson into a caller-given type. A read matches
 * only when getCacheUrl rebuilds the key used by the write. Every public method is static
 * synchronized, so all of them share one class lock.
 */
package com.dallelin.pay.network.cache;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;

public class CacheManager {
    private final static String TAG = "CacheManager";

    /**
     * Returns false without writing if url or content is null, else whatever PrefsStore.putString
     * reports.
     */
    public static synchronized <V extends JsonEntity> boolean cache(String url, String query, String content) {
        return url != null && content != null
                && PrefsStore.putString(getCacheUrl(url, query), content);
    }

    public static synchronized <V extends JsonEntity> V getCache(String url, String query, Class<V> clz) {
        LogUtils.d(TAG, "getCache:" + query);
        V obj = null;
        if (url == null || clz == null)
            return null;
        String content = PrefsStore.getString(getCacheUrl(url, query));
        // Absent or empty text and any parse exception all leave obj null, so a miss and an
        // unreadable entry look alike.
        if ((content != null && !content.equals(""))) {
            try {
                obj = JSON.parseObject(content, clz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }


    public static synchronized <V extends JsonEntity> boolean cache(final String url, final JsonHashMap<String, String> params, final String content) {
        LogUtils.d(TAG, "cache:" + content);
        return url != null && content != null
                && PrefsStore.putString(getCacheUrl(url, params), content);
    }


    public static synchronized <V extends JsonEntity> V getCache(final String url, final JsonHashMap<String, String> params, Class<V> clz) {
        V obj = null;
        if (url == null || clz == null)
            return null;
        String content = PrefsStore.getString(getCacheUrl(url, params));
        if ((content != null && !content.equals(""))) {
            try {
                obj = JSON.parseObject(content, clz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }


    private static String getCacheUrl(String url, String query) {
        // A null query and an empty one give the same key: url "api/x" maps to "api/x:" for both,
        // and query "p=1" maps to "api/x:p=1".
        return url + ":" + (query == null ? "" : query);
    }

    private static String getCacheUrl(final String url, final JsonHashMap<String, String> map) {
        // The key depends on the map's toString text, so a read matches only when the map prints
        // identically.
        return url + ":" + (map != null ? map.toString() : "");
    }
}
