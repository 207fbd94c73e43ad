// Stands in for lzyzsd JsBridge's BridgeWebView: a WebView whose pages call registered Java
// handlers by name through window.WebViewJavascriptBridge.callHandler(name, data, callback); the
// handler's answer goes to the page's callback.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var id='';if(callback){id='cb_'+(++seq);callbacks[id]=callback;}"
            + "_JsBridgeNative.callHandler(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Page calls reach Java through this JavaScript interface object, unlike JsBridge, which
        // carries its messages in URL-scheme page loads that its WebViewClient catches.
        addJavascriptInterface(new NativeBridge(), "_JsBridgeNative");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Receives calls from the page (on a WebView thread) and runs the handler on the UI thread. */
    private final class NativeBridge {
        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            evaluateJavascript("window.WebViewJavascriptBridge._handleResponse("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer)
                                    + ");", null);
                        }
                    });
                }
            });
        }
    }
}
