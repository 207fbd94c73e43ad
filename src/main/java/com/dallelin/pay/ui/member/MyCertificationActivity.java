/*
 * Certification screen shown as a web page: bindView loads a fixed page into the JS-bridge web
 * view and registers a bridge handler that closes the activity, and onKeyDown lets Back walk the
 * web view's history first.
 */
package com.dallelin.pay.ui.member;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.Bind;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.QSWebView;

/**
 * 我的认证页面
 */
public class MyCertificationActivity extends BaseActivity{
    @Bind(R.id.webView)
    QSWebView webView;
    @Bind(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_certification;
    }

    @Override
    protected void bindView() {
        bridgeWebView.loadUrl("https://m.app-host.example/boss/person.html");
        // When the page calls the handler registered under this name, the activity finishes; the
        // data sent and the callback function are not used, so the page gets no reply.
        bridgeWebView.registerHandler("testObjcCallback", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                MyCertificationActivity.this.finish();
            }

        });
    }

    /**
     * The Back key moves back in web history or finishes and is marked as handled; other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }
        return true;
    }
}
