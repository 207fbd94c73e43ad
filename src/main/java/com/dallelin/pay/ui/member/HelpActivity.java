/*
 * Shows the help centre page inside a bridged web view, under a visible title bar. BaseActivity
 * inflates the layout from getResLayoutId and calls bindView once the @Bind fields are populated.
 * The page can close the screen through the "object_back" bridge handler, and the back key walks
 * the web view's history before finishing.
 */
package com.dallelin.pay.ui.member;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.widget.jsbridge.BridgeCallback;
import com.dallelin.pay.widget.jsbridge.BridgeHandler;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

/**
 *(帮助中心)
 */
public class HelpActivity extends BaseActivity {


    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.rl_top_title_bar)
    RelativeLayout rlTopTitleBar;
    @Bind(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void bindView() {
        // JavaScript and DOM storage are switched on before loading, because the page and its
        // bridge calls run as script.
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setAllowContentAccess(true);
        bridgeWebView.getSettings().setAppCacheEnabled(true);
        bridgeWebView.getSettings().setLoadWithOverviewMode(true);
        bridgeWebView.getSettings().setUseWideViewPort(true);
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        rlTopTitleBar.setVisibility(View.VISIBLE);
        txtCenterTitle.setVisibility(View.VISIBLE);
        txtCenterTitle.setText("帮助中心");
        // Clearing the cache before loadUrl makes each opening fetch the page anew instead of
        // reusing stored copies.
        bridgeWebView.clearCache(true);
        bridgeWebView.loadUrl("https://m.app.example/app2/CenterHelp/index.html");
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
        // Back first steps through pages visited in the web view, and the activity closes only
        // when there is no earlier page left.
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }
        return false;
    }

}
