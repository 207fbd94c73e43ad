package com.dallelin.pay.http;

/**
 * Parameters of a request made through {@link HttpClient}.
 */
public class RequestParams<K, V> extends JsonHashMap<K, V> {
}
