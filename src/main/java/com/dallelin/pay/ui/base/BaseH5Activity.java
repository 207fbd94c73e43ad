/*
 * Base screen that hosts a BridgeWebView and switches between the web content, a loading panel and
 * a network-error panel. bindView installs a chrome client that drives the progress bar, and a
 * LoadingWebViewClient that gets this activity as its callback. It then loads the subclass URL, or
 * shows the error panel if the network check fails. Tapping the error panel retries the same way
 * and also calls the subclass reloadContent hook, and the back key walks back through web history
 * before leaving.
 */
package com.dallelin.pay.ui.base;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallelin.pay.R;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * H5页面公用基类
 */
public abstract class BaseH5Activity extends BaseActivity implements LoadingWebViewClient.LoadingCallback {
    private static final String TAG = BaseH5Activity.class.getSimpleName();

    @Bind(R.id.pb_horizontal)
    ProgressBar pbHorizontal;
    @Bind(R.id.bridge_web_view)
    protected BridgeWebView mBridgeWebView;
    @Bind(R.id.ll_network_anomaly)
    LinearLayout llNetworkAnomaly;
    @Bind(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @Bind(R.id.tv_loading_text)
    TextView tvLoadingText;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_base_h5;
    }

    @Override
    protected void bindView() {
        // Progress below 100 keeps the horizontal bar visible at that value, and reaching 100
        // hides it; a later load with any value under 100 shows it again.
        mBridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    pbHorizontal.setVisibility(View.GONE);
                } else {
                    pbHorizontal.setVisibility(View.VISIBLE);
                    pbHorizontal.setProgress(newProgress);
                }
            }
        });
        mBridgeWebView.setWebViewClient(new LoadingWebViewClient(mBridgeWebView, this));

        // The URL is requested only when the network check passes; otherwise the error panel is
        // shown, and its click runs requestListData.
        if (NetworkUtils.isNetworkAvailable()) {
            mBridgeWebView.loadUrl(getUrl());
        } else {
            showLoadingError();
        }
    }

    @OnClick(R.id.ll_network_anomaly)
    public void requestListData() {
        if (NetworkUtils.isNetworkAvailable()) {
            mBridgeWebView.loadUrl(getUrl());

            // reloadContent runs right after loadUrl, so subclasses can refresh their own data on
            // retry.
            reloadContent();
        } else {
            showLoadingError();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With web history, the key goes back one page and is consumed; with none, finish is
            // called and the event still reaches super.onKeyDown.
            if (mBridgeWebView.canGoBack()) {
                mBridgeWebView.goBack();
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /** 获取URL地址 */
    protected abstract String getUrl();

    /** 重新加载内容 */
    protected abstract void reloadContent();

    @Override
    public void showLoading(String text) {
        tvLoadingText.setText(text);
        updateViewState(ContentState.SHOW_LOADING);
    }

    @Override
    public void showLoadingFinish() {
        updateViewState(ContentState.SHOW_NORMAL);
    }

    @Override
    public void showLoadingError() {
        updateViewState(ContentState.SHOW_ERROR);
    }

    /**
     * Each known state passes true for exactly one of the web view, loading panel and error panel,
     * and any other value falls back to the normal layout.
     */
    private void updateViewState(ContentState contentState) {
        if (ContentState.SHOW_NORMAL == contentState) {
            isShowView(mBridgeWebView, true);
            isShowView(llLoadingView, false);
            isShowView(llNetworkAnomaly, false);
        } else if (ContentState.SHOW_LOADING == contentState) {
            isShowView(mBridgeWebView, false);
            isShowView(llLoadingView, true);
            isShowView(llNetworkAnomaly, false);
        } else if (ContentState.SHOW_ERROR == contentState) {
            isShowView(mBridgeWebView, false);
            isShowView(llLoadingView, false);
            isShowView(llNetworkAnomaly, true);
        } else {
            isShowView(mBridgeWebView, true);
            isShowView(llLoadingView, false);
            isShowView(llNetworkAnomaly, false);
        }
    }
}
