/*
 * A WebView set up for scripted pages. init turns on JavaScript, storage, cookies and zoom,
 * exposes a JsOperation bridge to page scripts under the name client, and adds a thin progress bar
 * that follows the scroll position. A page's finish call hops to mHandler, where closeActivity
 * decides between finishing the hosting Activity and calling the CloseListener. Navigation passes
 * through loadUrl and shouldOverrideUrlLoading, which drop blank URLs and offer each remaining one
 * to loadCustomScheme first. Title changes reach RefreshTitleCallback from the chrome client and
 * CommonJsCallBacks from the bridge.
 */
package com.dallelin.pay.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.util.LogUtils;

/**
 * 定义封装了一些方法的WebView
 *
 */
public class QSWebView extends WebView {
    private static final String TAG = "QSWebView";
    /**
     * Message codes for mHandler. Only the close and support-functions codes have a case; any
     * other code falls to default and is ignored.
     */
    private static final int WHAT_GET_USER_INFO = 11;
    private static final int WHAT_GET_DEVICE = 12;
    private static final int WHAT_SUPPORT_FUNCTIONS = 13;
    private static final int WHAT_CLOSE_WEB_VIEW = 14;
    /**
     * Set only when the constructing context is an Activity. While it is null and closeActivity is
     * true, a close request does nothing.
     */
    private Activity mActivity;
    private ProgressBar progressbar;
    private String loginCallBack;
    /**
     * When true, finishing first sets RESULT_OK. When false, the Activity finishes with whatever
     * result it already had.
     */
    public boolean resultOk = true;
    private RefreshTitleCallback refreshTitleCallback;
    /**
     * 分享内容
     */
    private String shareTitle;
    private String shareUrl;
    private String shareIcon;
    private boolean showShareMenuAtOnce = false;
    private boolean canShare;
    private CloseListener mCloseListener;
    /**
     * 返回接口是关闭整个Activity or FragmentActivity还是仅仅是隐藏或者移除
     */
    private boolean closeActivity = true;
    private CommonJsCallBacks mCommonJsCallBacks;

    public boolean isShowShareMenuAtOnce() {
        return showShareMenuAtOnce;
    }

    public void setShowShareMenuAtOnce(boolean showShareMenuAtOnce) {
        this.showShareMenuAtOnce = showShareMenuAtOnce;
    }

    public void setRefreshTitleCallback(RefreshTitleCallback refreshTitleCallback) {
        this.refreshTitleCallback = refreshTitleCallback;
    }

    public void setCloseListener(CloseListener mCloseListener) {
        this.mCloseListener = mCloseListener;
    }

    /**
     * Created along with the view, so it runs on that thread's looper, normally the UI thread.
     * Bridge calls post here because JavascriptInterface methods run on a background thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Skipped when the Activity is already finishing, so repeated finish calls from
                // the page finish it only once.
                case WHAT_CLOSE_WEB_VIEW:
                    if (closeActivity) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            if (resultOk) {
                                mActivity.setResult(Activity.RESULT_OK);
                            }
                            mActivity.finish();
                        }
                    } else {
                        if (mCloseListener != null) {
                            mCloseListener.onClose();
                        }
                    }
                    break;
                case WHAT_SUPPORT_FUNCTIONS:
                    Object functionName = msg.obj;
                    // msg.obj names a page function, which is called with one comma-separated
                    // string of action names. The call goes through the overridden loadUrl, so it
                    // passes the blank and custom-scheme checks.
                    loadUrl("javascript:" + functionName + "('login,getUserInfo,showShareMenus,getDeviceInfo,finish,sendToClipboard,getTitle,jumpPage,getVotesNum,changeVideo,getlap,feedback,jumpOtherApp');");
                    break;
                default:
                    break;
            }
        }
    };

    public interface RefreshTitleCallback {
        void onRefresh(String title);
    }

    public interface CloseListener {
        void onClose();
    }

    public interface CommonJsCallBacks {
        void refreshTitle(TitleInfo titleInfo);
    }

    /**
     * Target of the JSON parse in getTitle; the JSON title key fills this field.
     */
    public static class TitleInfo {
        public String title;
    }

    public static class PageInfo {
        public String url;
    }

    public class JsOperation {
        @JavascriptInterface
        public void finish() {
            if (mHandler != null) {
                // Only posts a message; the actual close happens in mHandler on the view's thread.
                mHandler.sendEmptyMessage(WHAT_CLOSE_WEB_VIEW);
            }
        }

        @JavascriptInterface
        public void alert(String content) {
            LogUtils.d("JsOperation", content);
        }

        @JavascriptInterface
        public void getTitle(String[] strings) {
            // Parses the first array element as JSON; for example, {"title":"Home"} yields a
            // TitleInfo with title Home. A missing element or bad JSON throws, and the exception
            // is only printed, so the title stays as it was.
            try {
                TitleInfo titleInfo = JSON.parseObject(strings[0], TitleInfo.class);
                if (titleInfo != null) {
                    if (mCommonJsCallBacks != null) {
                        // Called directly on the bridge thread rather than through mHandler.
                        mCommonJsCallBacks.refreshTitle(titleInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class QSWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
                    + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            super.onPageFinished(view, url);
        }

    }

    /**
     * Each constructor runs init after the superclass constructor, so settings, bridge and
     * progress bar exist before any load.
     */
    public QSWebView(Context context) {
        super(context);
        init(context);
    }

    public QSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A pending file-chooser callback; onActivityResult answers it once.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code that onActivityResult matches to route a file-chooser result to mUploadMessage.
     */
    public final static int FILECHOOSER_RESULTCODE = 205;

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void init(Context context) {
        WebSettings ws = getSettings();
        // 设置默认字符集
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);

        // setDisplayZoomControls exists from API 11 on. Pinch zoom stays on while the on-screen
        // zoom buttons are hidden.
        if (Build.VERSION.SDK_INT >= 11) {
            getSettings().setDisplayZoomControls(false);
        }
        // Wide viewport plus overview mode lay the page out at its declared width, then zoom out
        // to fit the screen.
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(true);

        // 启用javascirpt
        ws.setJavaScriptEnabled(true);
        ws.setDatabaseEnabled(true);

        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        ws.setDomStorageEnabled(true);

        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        // Page scripts see the bridge as window.client.
        this.addJavascriptInterface(new JsOperation(), "client");
        CookieManager.getInstance().setAcceptCookie(true);

        // A horizontal bar 3 pixels high placed at x 0, y 0 with AbsoluteLayout params, the layout
        // WebView uses for its children. Its default range of 0 to 100 matches the progress values
        // it receives.
        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 3, 0, 0));
        addView(progressbar);

        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("hjs", "shouldOverrideUrlLoading:" + url);
                // A null or blank URL returns true, which cancels the navigation. Otherwise
                // loadCustomScheme gets the first chance, and the default handler lets the WebView
                // load the URL itself.
                if (url != null && !url.trim().equals("")) {
                    if (loadCustomScheme(url))
                        return true;
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                LogUtils.d("hjs", "onReceivedError:" + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("hjs", "onPageStarted:" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (refreshTitleCallback != null)
                    refreshTitleCallback.onRefresh(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again, so a new load after a
                // finished one brings the bar back.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // Blank URLs are dropped silently, and a URL claimed by loadCustomScheme is not loaded.
        if (url == null || url.trim().equals(""))
            return;
        LogUtils.d(TAG, "webview url:" + url);
        if (loadCustomScheme(url))
            return;
        super.loadUrl(url);
    }

    public void refreshPage() {
        // Calls the superclass directly, so this script URL skips the checks above. It has an
        // effect only if the page defines MG.refreshPage.
        super.loadUrl("javascript:MG.refreshPage();");
    }

    /**
     * @return true拦截
     */
    public boolean loadCustomScheme(String url) {
        // Returns false, so every non-blank URL loads normally. A subclass can override this and
        // return true to take over a URL.
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent, boolean l) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled result or a missing intent delivers null instead of a Uri.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            // Cleared so the callback receives exactly one value and later results are ignored.
            mUploadMessage = null;
        }
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the bar to the new scroll offset so it stays at the top of the visible area; for
        // example, after scrolling to y 800 it is placed at y 800.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        progressbar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setCommonJsCallBacks(CommonJsCallBacks commonJsCallBacks) {
        this.mCommonJsCallBacks = commonJsCallBacks;
    }


    /**
     * false makes the page's finish call notify the CloseListener instead of finishing the
     * Activity.
     */
    public void setCloseActivity(boolean closeActivity) {
        this.closeActivity = closeActivity;
    }
}
