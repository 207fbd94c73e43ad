package com.dallelin.pay.widget.jsbridge;

/**
 * Sends the answer of a BridgeHandler back to the page's callback.
 */
public interface BridgeCallback {
    void onCallBack(String data);
}
