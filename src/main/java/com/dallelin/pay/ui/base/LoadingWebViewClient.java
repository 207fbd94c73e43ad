/*
 * Forwards a bridge web view's page events to a loading callback: page start shows a loading
 * message, page finish ends it, and a load error reports failure. Each override runs the bridge
 * client's own handling before the callback.
 */
package com.dallelin.pay.ui.base;

import android.graphics.Bitmap;

import com.dallelin.pay.widget.jsbridge.BridgeWebView;
import com.dallelin.pay.widget.jsbridge.BridgeWebViewClient;
import com.tencent.smtt.sdk.WebView;

public class LoadingWebViewClient extends BridgeWebViewClient {
    /**
     * Null by default; each override checks it, so the client still works with no host.
     */
    private LoadingCallback fragment = null;

    public LoadingWebViewClient(BridgeWebView webView, LoadingCallback fragment) {
        super(webView);
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        if (fragment != null) fragment.showLoading("加载中...");
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        if (fragment != null) fragment.showLoadingFinish();
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        if (fragment != null) fragment.showLoadingError();
    }

    public interface LoadingCallback {
        void showLoading(String msg);

        void showLoadingError();

        void showLoadingFinish();
    }
}
