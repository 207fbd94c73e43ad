package com.dallelin.pay.widget.jsbridge;

/**
 * Handles a call the page makes to a registered name; the answer goes back through the callback.
 */
public interface BridgeHandler {
    void handler(String data, BridgeCallback callback);
}
