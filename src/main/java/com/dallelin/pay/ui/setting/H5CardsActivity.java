/*
 * Shows a membership card's web page in a QSWebView, with the title set from the page and a share
 * button in the title bar. openWeb passes the page url, card id and H5 template as extras.
 * bindView reads them and wires the title and share callbacks, and initViews then loads the url
 * with the card id appended. onCreate also requests the card detail from the server; a successful
 * response can replace cardId for later shares. The page reloads on each return from a pause, and
 * on destroy its history is cleared and the web view is torn down after a short delay.
 */
package com.dallelin.pay.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ThreadUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AddCardInfo;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.QSWebView;
import com.dallelin.pay.view.ShareDialog;

import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * h5会员卡页面
 */
public class H5CardsActivity extends BaseActivity {
    /**
     * Extra keys that openWeb writes and bindView reads back; both sides must use the same names.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CARD_ID = "cardId";
    public static final String EXTRA_H5_TEMPLATE = "H5Template";
    private static final String TAG = "H5CardsActivity";
    /**
     * Wait before destroyWebView runs after onDestroy: the platform's zoom controls timeout plus
     * 200 ms.
     */
    private static final long DESTROY_DELAY = ViewConfiguration.getZoomControlsTimeout() + 200;
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.webView)
    QSWebView QSWebView;
    /**
     * Set by every onPause and consumed by the next onResume, so the first resume reloads nothing
     * and each later one reloads the page once.
     */
    private boolean needRefresh = false;
    private AddCardInfo.DataBean.H5TemplateBean h5Template;
    private String url;
    /**
     * The opened card's id (-1 without one) until the card detail request returns; it is sent in
     * the page url and the share action.
     */
    private int cardId = -1;
    @Bind(R.id.llRightImage)
    LinearLayout mLlRightImage;



    /**
     * The template is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void openWeb(Context context, String url, int cardId, AddCardInfo.DataBean.H5TemplateBean h5Template) {
        Intent intent = new Intent(context, H5CardsActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_H5_TEMPLATE, h5Template);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
        requestCardDetail();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_cards_h5;
    }

    @Override
    protected void bindView() {
        QSWebView.setCommonJsCallBacks(new QSWebView.CommonJsCallBacks() {

            @Override
            public void refreshTitle(final QSWebView.TitleInfo titleInfo) {
                // The title is set on the UI thread, and the view is null-checked because it may
                // already be unbound. If URL decoding fails, the exception is dropped and the old
                // title stays.
                ThreadUtil.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String title = URLDecoder.decode(titleInfo.title, "utf-8");
                            LogUtils.d("WebActivity", "refreshTitle:" + title);
                            if (mTxtCenterTitle != null) {
                                mTxtCenterTitle.setText(title);
                            }

                        } catch (Exception e) {
                        }

                    }
                });

            }

        });
        // Read before initViews below, which builds the page url from url and cardId.
        url = getIntent().getStringExtra(EXTRA_URL);
        cardId = getIntent().getIntExtra(EXTRA_CARD_ID, -1);
        h5Template = (AddCardInfo.DataBean.H5TemplateBean) getIntent().getSerializableExtra(EXTRA_H5_TEMPLATE);
        mLlRightImage.setVisibility(View.VISIBLE);
        mLlRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share uses the user's avatar as its thumbnail and the cardId current at
                // click time, which the detail response may have replaced.
                h5Template.setThumbnail(getUserAvatar());
                performShare(ShareDialog.ORIENTATION_VERTICAL, h5Template, cardId);
            }
        });
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            QSWebView.refreshPage();
            needRefresh = false;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        needRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearHistory posts to the UI thread. The Timer then runs destroyWebView on its own
        // thread after DESTROY_DELAY, and that method posts the web view teardown back to the UI
        // thread.
        clearHistory();

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                destroyWebView(QSWebView);
            }
        }, DESTROY_DELAY);


    }

    /*
	 * 清除webView的历史记录
	 */
    void clearHistory() {
        if (QSWebView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QSWebView.clearHistory();
                }
            });
        }
    }


    /**
     * Detaches the web view from its parent, then on the UI thread stops loading, removes child
     * views, clears the cache including disk files, and drops the drawing cache. destroy is
     * skipped on API levels 17 and 18. Any exception, such as from a null parent, is printed and
     * the rest is skipped.
     */
    private void destroyWebView(final WebView webView) {
        if (webView != null) {
            try {
                ((ViewGroup) QSWebView.getParent()).removeView(webView);

                if (webView != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.stopLoading();
                            webView.removeAllViews();
                            webView.clearCache(true);
                            webView.destroyDrawingCache();
                            if (Build.VERSION.SDK_INT == 18 || Build.VERSION.SDK_INT == 17) {
                            } else {
                                webView.destroy();
                            }

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {

        QSWebView.setRefreshTitleCallback(new QSWebView.RefreshTitleCallback() {

            @Override
            public void onRefresh(String title) {
                mTxtCenterTitle.setText(title);

            }
        });

        if (isValid(url)) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "http://" + url;
            }
            url += "?cardid=" + cardId;
            QSWebView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(H5CardsActivity.class, "requestCode=" + requestCode + " ,resultCode=" + resultCode);
        if (QSWebView != null) {
            // Every result goes to the web view, whatever the request code.
            QSWebView.onActivityResult(requestCode, resultCode, data, true);
        }
    }

    /**
     * 获取名片详细信息
     */
    public void requestCardDetail() {
        // The progress dialog shown here is hidden on each way out: no network, onError or
        // onFinish.
        showProgressDialog("获取数据中");
        // 发请求时对网络判断
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;

        }

        // userInfo and cardInfo are inherited; each id falls back to 0 when its object is null.
        int userid = 0;
        if (userInfo != null) {
            userid = userInfo.getId();
        }
        int id = 0;
        if (cardInfo != null) {
            id = cardInfo.getId();
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("id", id);
        params.put("userid", userid);
        // This local url shadows the page url field, which is left unchanged.
        String url = ApiConfig.currentBaseUrl + "/card/view";
        LogUtils.d(TAG, "url:" + url);
        RequestListener<CardsDetail> listener = new RequestListener<CardsDetail>() {

            @Override
            public void onSuccess(CardsDetail resp) {
                super.onSuccess(resp);

                // Status 200 with data replaces cardId with the server's id, and status 0 shows
                // the server message; any other status does nothing here.
                if (resp.getStatus() == 200) {// 请求接口返回成功
                    if (resp != null) {
                        CardsDetail.DataBean data = resp.getData();
                        if (data != null) {
                            cardId = data.getId();

                        }
                    } else {
                        ToastUtil.showToastShort(getString(R.string.get_card_detail) + " " + resp.getMsg());
                    }
                } else if (resp.getStatus() == 0) {
                    ToastUtil.showToastShort(getString(R.string.get_card_detail) + "，" + resp.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse qsError) {
                super.onError(qsError);
                ToastUtil.showToastShort(R.string.network_error);
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, CardsDetail.class, null, listener);

    }

}
