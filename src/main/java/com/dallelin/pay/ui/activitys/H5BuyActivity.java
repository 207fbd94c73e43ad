/*
 * Shows one activity's detail page. Ids from the launching intent pick which activity is fetched
 * from /activity/view, and the response supplies the unit price, the page URL loaded into the
 * QSWebView, the buy bar's visibility and the starting like state. The quantity stepper and buy
 * button work on that price and pass the activity, quantity and total to ActivitysDetailActivity.
 * The like button toggles favoriteState through /user/favorite, and the title follows two
 * callbacks from the web view. On destroy the web view's history is cleared, and the view is torn
 * down after a delay.
 */
package com.dallelin.pay.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dallelin.pay.network.entity.ActivityDetail;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.QSWebView;

import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class H5BuyActivity extends BaseActivity {

    /**
     * Extra key for the page URL set by openWeb; bindDetail later replaces htmlUrl with the URL
     * from the detail response.
     */
    public static final String URL_KEY="url";
    public static final String NUM_KEY = "num";
    /**
     * Despite its name, TOTAL_NUM_KEY carries totalPrice, a double, not a count.
     */
    public static final String TOTAL_NUM_KEY = "totalNum";
    private static final String TAG = "H5BuyActivity";
    /**
     * Wait before destroyWebView runs after onDestroy: the platform's zoom-controls timeout plus
     * 200 ms.
     */
    private static final long WEB_DESTROY_DELAY = ViewConfiguration.getZoomControlsTimeout() + 200L;

    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.webView)
    QSWebView QSWebView;
    @Bind(R.id.tv_focus)
    TextView mTvFocus;
    @Bind(R.id.iv_decrease)
    ImageView mIvDecrease;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.iv_increase)
    ImageView mIvIncrease;
    @Bind(R.id.btn_buy)
    Button mBtnBuy;
    @Bind(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.rl_buy)
    RelativeLayout rlBuy;
    private String htmlUrl;

    /**
     * The stepper handlers keep quantity within 0..maxQuantity; unitPrice holds 10.00 until
     * bindDetail replaces it with the server price.
     */
    private int quantity = 1;
    private int maxQuantity = 100;
    private double unitPrice = 10.00;

    /**
     * Stays 0.00 until refreshPriceAndQuantity first runs, which happens in bindDetail, so a buy
     * tap before the detail arrives sends 0.00.
     */
    private double totalPrice = 0.00;
    /**
     * Set in every onPause so that the next onResume reloads the page once; it starts false, so
     * the first resume after creation does not reload.
     */
    private boolean needRefresh = false;
    /**
     * 0 means not liked and any other value means liked; it is set from the detail response and
     * flipped after each successful toggle.
     */
    private int favoriteState = 0;
    private ActivityList.DataBean activityData;
    private String activityJson;
    private int productId;

    /**
     * Only the URL extra is set here, so activityData stays null: loadActivityDetail falls back to
     * productId, and focusActivity sends no request.
     */
    public static void openWeb(Context context,String url) {
        Intent intent = new Intent(context, H5BuyActivity.class);
        intent.putExtra(URL_KEY,url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate: "activitys" is a serialized list item, and "data"
        // is a JSON string whose "pid" is the fallback id.
        htmlUrl = getIntent().getStringExtra(URL_KEY);
        activityData = (ActivityList.DataBean) getIntent().getSerializableExtra("activitys");
        activityJson=getIntent().getStringExtra("data");
        super.onCreate(savedInstanceState);
        // Login and user info are loaded before loadActivityDetail, which sends the user's id, or
        // -1 when there is no user.
        initLoginInfo();
        initUserAndCardInfo();
        if (isValid(activityJson)) {
            try {
                // pid is read as a string and parsed, e.g. {"pid":"42"} gives productId 42; a JSON
                // error leaves it 0.
                productId= Integer.parseInt(new JSONObject(activityJson).getString("pid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The dialog is hidden in the request's onFinish, or right away in loadActivityDetail when
        // there is no network.
        showProgressDialog(R.string.get_activity_detail);
        loadActivityDetail();

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_activitys_h5;
    }

    @Override
    protected void bindView() {
        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(H5BuyActivity.this, ActivitysDetailActivity.class);
                intent.putExtra("activitys",activityData);
                intent.putExtra(NUM_KEY, quantity);
                intent.putExtra(TOTAL_NUM_KEY,totalPrice);
                H5BuyActivity.this.startActivity(intent);
            }
        });
        mIvDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrease stops at 0, not 1. Each tap recomputes the total and the text even when
                // the bound blocked the change.
                if (quantity > 0) {
                    quantity--;
                }
                refreshPriceAndQuantity();
            }
        });
        mIvIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increase stops at maxQuantity, 100.
                if (quantity < maxQuantity) {
                    quantity++;
                }
                refreshPriceAndQuantity();
            }
        });

        QSWebView.setCommonJsCallBacks(new QSWebView.CommonJsCallBacks() {
            @Override
            public void refreshTitle(final QSWebView.TitleInfo info) {
                // The update is posted to the UI thread. The title is URL-decoded as UTF-8, e.g.
                // "a%20b" becomes "a b". Any decoding error is swallowed before setText, so the
                // old title stays.
                ThreadUtil.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String title = "";
                        try {
                            title = URLDecoder.decode(info.title, "utf-8");
                            LogUtils.d("WebActivity", "refreshTitle:" + title);
                            // Guards against the field having already been cleared by unbind when
                            // the posted runnable runs.
                            if (mTxtCenterTitle != null) {
                                mTxtCenterTitle.setText(title);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        mTvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no userInfo a toast is shown, and the button stays clickable because it was
                // never disabled.
                if (userInfo == null) {
                    ToastUtil.showToastShort(R.string.not_login);
                } else {
                    // Turned off so repeated taps cannot send several toggle requests at once;
                    // onFinish, or a branch that sends no request, turns it back on.
                    mTvFocus.setClickable(false);
                    focusActivity();

                }
            }
        });


        // A second title path: this callback sets the text directly, with no decoding, no posting
        // to the UI thread and no null check.
        initRefreshTitleCallback();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            QSWebView.refreshPage();
            needRefresh = false;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        needRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearWebHistory();
        // The teardown runs later on a Timer thread after WEB_DESTROY_DELAY, not immediately;
        // clearWebHistory's runnable has already been queued by then.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                destroyWebView(QSWebView);
            }
        }, WEB_DESTROY_DELAY);
    }


    /**
     * Posts clearHistory to the UI thread; it does nothing once QSWebView is null.
     */
    void clearWebHistory() {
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
     * Detaches view from QSWebView's parent, then on the UI thread stops loading, drops child
     * views, clears the cache and drawing cache, and destroys it. Any exception, such as getParent
     * returning null, is printed and skips the UI-thread cleanup.
     */
    private void destroyWebView(final WebView view) {
        try {
            if (view != null) {
                ((ViewGroup) QSWebView.getParent()).removeView(view);

            }
            if (view != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.stopLoading();
                        view.removeAllViews();
                        view.clearCache(true);
                        view.destroyDrawingCache();
                        // destroy() is skipped on API levels JELLY_BEAN_MR1 and JELLY_BEAN_MR2
                        // only.
                        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            view.destroy();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initRefreshTitleCallback() {
        QSWebView.setRefreshTitleCallback(new QSWebView.RefreshTitleCallback() {
            @Override
            public void onRefresh(String title) {
                mTxtCenterTitle.setText(title);

            }
        });
    }

    @SuppressWarnings("unchecked")
    private void loadActivityDetail() {
        // With no network no request is made; the toast is shown and the dialog opened in onCreate
        // is closed here.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap params = new JsonHashMap();
            // The id is activityData.getItemId() when launched with the "activitys" extra,
            // otherwise productId parsed from "data".
            if(activityData!=null){
                params.put("id", activityData.getItemId());
            }else{
                params.put("id", productId);
            }
            params.put("userid", userInfo != null ? userInfo.getId() : -1);
            netRequester.post(ApiConfig.currentBaseUrl + "/activity/view", params, ActivityDetail.class, null, new RequestListener<ActivityDetail>() {
                @Override
                public void onSuccess(ActivityDetail detail) {
                    super.onSuccess(detail);
                    // Only status 200 binds the page. Status 0 shows the order-failure text joined
                    // to the server message. Any other status leaves the screen unchanged.
                    if (detail.getStatus() == 200) {
                        if (detail.getData() != null) {
                            // Must be set before bindDetail, which picks the like icon from
                            // favoriteState.
                            favoriteState = detail.getData().getIs_favorite();

                        }
                        bindDetail(detail);
                    } else if (detail.getStatus() == 0) {
                        ToastUtil.showToastShort(getResources().getString(R.string.order_fail) + "，" + detail.getMsg());
                    }

                }

                @Override
                public boolean isValid() {
                    // Reports the listener invalid once the activity's destroyed flag is set.
                    return !destroyed;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    ToastUtil.showToastShort(R.string.network_error);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(H5BuyActivity.class, "requestCode=" + requestCode + " ,resultCode=" + resultCode);
        if (QSWebView != null) {
            QSWebView.onActivityResult(requestCode, resultCode, data, true);
        }

    }


    /**
     * total = unitPrice × quantity, e.g. 12.5 × 3 = 37.5. Only quantity and unit price are shown;
     * the total is just kept for the buy intent.
     */
    private void refreshPriceAndQuantity() {
        totalPrice = unitPrice * quantity;
        mTvNumber.setText(String.valueOf(quantity));
        mTvUnitPrice.setText(String.valueOf(unitPrice));
    }

    private void bindDetail(ActivityDetail detail) {
        if (detail != null && detail.getData() != null) {
            ActivityDetail.DataBean dataBean = detail.getData();
            if (dataBean != null) {

                // The server's price and URL replace the defaults and any URL from the intent.
                unitPrice = dataBean.getPrice();
                htmlUrl = dataBean.getHtmlUrl();
            }
            if (isValid(htmlUrl)) {
                if (!htmlUrl.contains("http://") && !htmlUrl.contains("https://")) {
                    htmlUrl = "http://" + htmlUrl;
                }
                QSWebView.loadUrl(htmlUrl);
            }
            // Recomputes the total with the new price and the current quantity so the text matches
            // the server data.
            refreshPriceAndQuantity();
            // A subscribeFor of 1 shows the buy bar; any other value hides it.
            if (dataBean.getSubscribeFor() == 1) {
                rlBuy.setVisibility(View.VISIBLE);

                } else {
                    rlBuy.setVisibility(View.GONE);

            }

            if (favoriteState == 0) {
                mTvFocus.setBackgroundResource(R.drawable.icon_like_off);
            } else {
                mTvFocus.setBackgroundResource(R.drawable.icon_like_on);
            }
        } else {
            LogUtils.e(TAG, "refreshH5DetailUrl detail null error");
        }
    }

    /**关注活动**/
    public void focusActivity() {
        // Each branch that sends no request re-enables mTvFocus itself, as onFinish does for a
        // sent request.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            mTvFocus.setClickable(true);
        } else {
            int uid = userInfo != null ? userInfo.getId() : 0;
            String token = "";
            if (loginfo != null && loginfo.getData() != null) {
                token = loginfo.getData().getTicket();
            }

            if (activityData == null) {
                mTvFocus.setClickable(true);
                return;
            }
            JsonHashMap<String, String> params = new JsonHashMap<>();
            // Needs activityData, so if the screen was opened without the "activitys" extra no
            // request is sent.
            params.put("id", activityData.getId());
            params.put("type", 3);
            // actiontype is 2 when the activity is currently liked and 1 when not, e.g.
            // favoriteState 1 sends 2.
            params.put("actiontype", favoriteState!=0?2:1);
            String path = ApiConfig.currentBaseUrl + "/user/favorite";

            LogUtils.d(TAG, "url:" + path);

            netRequester.post(path, params, ActivityDetail.class, null, new RequestListener<ActivityDetail>() {
                @Override
                public void onSuccess(ActivityDetail detail) {
                    super.onSuccess(detail);
                    if (detail.getStatus() == 200) {
                        if (detail.getData() != null) {
                            // The icon is chosen from the old state before it is flipped below, so
                            // these two blocks must keep this order. A 200 reply without data
                            // changes neither.
                            if (favoriteState == 0) {
                                mTvFocus.setBackgroundResource(R.drawable.icon_like_on);
                            } else {
                                mTvFocus.setBackgroundResource(R.drawable.icon_like_off);
                            }
                            if (favoriteState == 0) {
                                favoriteState = 1;
                            } else {
                                favoriteState = 0;
                            }
                        }
                    } else if (detail.getStatus() == 900404) {
                        showOverdue(4);
                    } else if (detail.getStatus() == 0) {
                        ToastUtil.showToastShort(getString(R.string.attention_fail) + "，" + detail.getMsg());
                    }

                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Re-enables the button after any sent request ends, matching the
                    // setClickable(false) in the click handler.
                    mTvFocus.setClickable(true);
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    ToastUtil.showToastShort(R.string.network_error);
                }
            });
        }
    }

}
