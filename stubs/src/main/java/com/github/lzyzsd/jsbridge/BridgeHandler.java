// Stands in for lzyzsd JsBridge's BridgeHandler: Java code a page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
