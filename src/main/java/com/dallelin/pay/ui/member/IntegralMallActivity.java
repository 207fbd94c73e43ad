/*
 * Opens the redeem page in a bridged web view and hands it the value stored under "ticket" in
 * PrefsStore. Other screens launch it through start. BaseActivity inflates the layout from
 * getResLayoutId and calls bindView with bridgeWebView already bound. The page can close the
 * screen through the "object_back" handler, and the back key walks the web history before
 * finishing.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.widget.jsbridge.BridgeCallback;
import com.dallelin.pay.widget.jsbridge.BridgeHandler;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

public class IntegralMallActivity extends BaseActivity {


    @Bind(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;

    /**
     * The intent carries no extras, so the page gets its data only from stored preferences and the
     * bridge.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, IntegralMallActivity.class));
    }

    /**
     * Adds nothing beyond BaseActivity's own onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void bindView() {

        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setAllowContentAccess(true);
        bridgeWebView.getSettings().setAppCacheEnabled(true);
        bridgeWebView.getSettings().setLoadWithOverviewMode(true);
        bridgeWebView.getSettings().setUseWideViewPort(true);
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        // The cache is cleared so the page is fetched fresh on every opening.
        bridgeWebView.clearCache(true);
        bridgeWebView.loadUrl("https://m.app.example/app2/Redeem/index.html");
        // The stored value is read again on every bind and sent over the bridge right after
        // loading starts.
        String ticket= PrefsStore.getString("ticket");
        bridgeWebView.send(ticket);
        // 页面监听
        bridgeWebView.registerHandler("object_back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                finish();

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back first returns to the previous page in the web view, and the activity finishes only
        // from the first page.
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }
        return false;
    }
}
