/*
 * Keeps a message channel between native code and the loaded page. The page calls named Java
 * handlers through a JavaScript interface, and native code pushes text into the page by loading
 * javascript: URLs. The bridge script is injected only after a page finishes loading, and only
 * when its address shares the origin of the first address loaded. Until then send() queues
 * messages, which are flushed in order on injection. Handler replies go back through the callback
 * id the script generated.
 */
package com.dallelin.pay.widget.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with a JavaScript bridge. The page gets window.WebViewJavascriptBridge with
 * callHandler(name, data, callback), which runs the BridgeHandler registered under that name and
 * passes its answer to callback, and init(handler), whose handler receives the data given to
 * send(). Messages sent before the page has loaded are delivered once it has.
 */
public class BridgeWebView extends WebView {

    private static final String NATIVE_NAME = "_bridgeNative";
    /**
     * The script returns early if the bridge already exists, so injecting it again does not reset
     * its state. callHandler numbers callbacks "cb_1", "cb_2" and so on, sends an empty id when
     * there is no callback, and JSON-stringifies non-string data. _receive queues data until the
     * page calls init, and the ready event tells the page the bridge is defined.
     */
    private static final String BRIDGE_SCRIPT = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0,receiver=null,queue=[];"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var id='';"
            + "if(callback){id='cb_'+(++seq);callbacks[id]=callback;}"
            + "window." + NATIVE_NAME + ".callHandler(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "init:function(handler){receiver=handler;var q=queue;queue=[];"
            + "for(var i=0;i<q.length;i++){receiver(q[i],function(){});}},"
            + "registerHandler:function(name,handler){},"
            + "_callback:function(id,data){var f=callbacks[id];if(f){delete callbacks[id];f(data);}},"
            + "_receive:function(data){if(receiver){receiver(data,function(){});}else{queue.push(data);}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final List<String> pendingMessages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pageLoaded = false;
    private String trustedOrigin;
    private String pageUrl;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Makes handler answer the page's calls to name.
     */
    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Sends data to the page's receiver (the handler given to WebViewJavascriptBridge.init).
     */
    public void send(String data) {
        if (pageLoaded) {
            deliver(data);
        } else {
            pendingMessages.add(data);
        }
    }

    @Override
    public void loadUrl(String url) {
        // javascript: URLs skip the bookkeeping, so running script never resets pageLoaded or
        // pageUrl; internal script loads call super.loadUrl directly anyway.
        if (url != null && !url.startsWith("javascript:")) {
            // Messages sent while the new page loads are queued until onPageLoaded.
            pageLoaded = false;
            pageUrl = url;
            // Only the first address sets the trusted origin; links followed later come through
            // here too (BridgeWebViewClient) and must not widen it.
            if (trustedOrigin == null) {
                trustedOrigin = originOf(url);
            }
        }
        super.loadUrl(url);
    }

    /**
     * Called by BridgeWebViewClient when a page has finished loading.
     */
    void onPageLoaded() {
        // When the origin differs, no script is injected and pageLoaded stays false, so later
        // send() calls keep queuing.
        if (!isTrusted(pageUrl)) {
            pageLoaded = false;
            return;
        }
        super.loadUrl(BRIDGE_SCRIPT);
        pageLoaded = true;
        // Queued messages go out in the order send() was called, after the script has defined
        // _receive.
        for (String message : pendingMessages) {
            deliver(message);
        }
        pendingMessages.clear();
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    private boolean isTrusted(String url) {
        return trustedOrigin != null && trustedOrigin.equals(originOf(url));
    }

    private void deliver(String data) {
        // JSONObject.quote turns the text into a quoted, escaped string literal, so quotes or line
        // breaks in data stay inside the argument. Null is sent as an empty string.
        super.loadUrl("javascript:WebViewJavascriptBridge._receive(" + JSONObject.quote(data == null ? "" : data) + ");");
    }

    private void answer(String callbackId, String data) {
        // The script sends an empty id when the page gave no callback, so there is nothing to
        // answer.
        if (callbackId == null || callbackId.length() == 0) {
            return;
        }
        super.loadUrl("javascript:WebViewJavascriptBridge._callback(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(data == null ? "" : data) + ");");
    }

    /**
     * Object the bridge script calls; calls arrive on a background thread and are handled on the
     * main thread.
     */
    private class NativeBridge {
        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(name);
                    // Unknown names are dropped and nothing is answered, so the page's callback
                    // stays registered but is never called.
                    if (handler == null || !isTrusted(pageUrl)) {
                        return;
                    }
                    handler.handler(data, new BridgeCallback() {
                        @Override
                        public void onCallBack(String result) {
                            answer(callbackId, result);
                        }
                    });
                }
            });
        }
    }
}
