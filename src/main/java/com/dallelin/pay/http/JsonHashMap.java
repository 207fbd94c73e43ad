package com.dallelin.pay.http;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Parameters of a request. The requests send every value as text, so each value is stored as its
 * string form (null as ""), whatever type it was put with; toString gives the map as JSON.
 */
public class JsonHashMap<K, V> extends HashMap<K, V> {

    public JsonHashMap() {
        super();
    }

    @Override
    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        // Strings are kept as they are and other values as String.valueOf, e.g. 12.5 becomes
        // "12.5"; reading a value back as any type other than String fails with
        // ClassCastException.
        Object text = value == null ? "" : (value instanceof String ? value : String.valueOf(value));
        return super.put(key, (V) text);
    }

    /**
     * For values of mixed type, e.g. {@code empty ? 0 : text}.
     */
    @SuppressWarnings("unchecked")
    public V put(K key, Serializable value) {
        // Null is stored as empty text here too.
        return super.put(key, (V) (value == null ? "" : String.valueOf(value)));
    }

    @SuppressWarnings("unchecked")
    public V put(K key, int value) {
        // The primitive forms store the decimal text without boxing, e.g. put(k, 3L) stores "3".
        return super.put(key, (V) String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public V put(K key, long value) {
        return super.put(key, (V) String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public V put(K key, float value) {
        return super.put(key, (V) String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public V put(K key, double value) {
        return super.put(key, (V) String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public V put(K key, boolean value) {
        return super.put(key, (V) String.valueOf(value));
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
