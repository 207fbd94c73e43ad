/*
 * Hosts a web page that runs a payment flow through a JavaScript bridge. start passes a type that
 * becomes the page's id parameter, and bindView loads the page, sends the saved ticket and
 * registers handlers for closing, toasts and payment. A pay_submit call stores the order details
 * and the page's callback and builds the payment-options dialog. The dialog's OK button sends the
 * order to the pay gateway through submitPayOrder. The gateway reply either hands off to Alipay or
 * WeChat Pay or settles at once. The outcome, including codes reaching onPayResult, goes through
 * showPromptAndCallback, which answers the page with "1" or "0" and reloads the balance.
 */
package com.dallelin.pay.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.global.WebViewManager;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.view.PromptDialog;
import com.dallelin.pay.widget.jsbridge.BridgeCallback;
import com.dallelin.pay.widget.jsbridge.BridgeHandler;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class CoachWebActivity extends BasePayActivity {
    @Bind(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;
    public static final String KEY_TYPE="key_type";
    /**
     * amount, balance, payType and orderId hold the values of the latest pay_submit call and are
     * read when the dialog's OK button is pressed. balance is also overwritten by each
     * loadAccountInfo reply.
     */
    private double amount;
    private double balance;
    private PaymentOptionsDialog paymentDialog;
    private int payType;
    private int orderId;
    private PromptDialog promptDialog;
    /**
     * The page's callback from the latest pay_submit, which showPromptAndCallback answers. It
     * stays null until the page first submits a payment.
     */
    private BridgeCallback jsCallback;
    private static final String TAG = CoachWebActivity.class.getSimpleName();
    /**
     * Starts the screen with type stored under KEY_TYPE; getUrl appends it as the page's id query
     * value.
     */
    public static void start(Activity activity,String type){
        Intent intent = new Intent(activity, CoachWebActivity.class);
        intent.putExtra(CoachWebActivity.KEY_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAccountInfo();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_vip_core;
    }
    private String  getUrl(){
       // With no intent the id value is an empty string. With an intent lacking KEY_TYPE,
       // getStringExtra gives null, which string concatenation writes as "null".
       String url="https://m.cityapp.example/qsApp2/CityPartner/index.html?id="+(getIntent()!=null?getIntent().getStringExtra(KEY_TYPE):"");
        return  url;
    }
    @Override
    protected void bindView() {
        WebViewManager.getAPIWebview().initTBSActivity(this);
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setAllowContentAccess(true);
        bridgeWebView.getSettings().setAppCacheEnabled(true);
        bridgeWebView.getSettings().setLoadWithOverviewMode(true);
        bridgeWebView.getSettings().setUseWideViewPort(true);
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        // The cache is cleared before each load, so the page is fetched afresh whenever the screen
        // binds.
        bridgeWebView.clearCache(true);
        bridgeWebView.loadUrl(getUrl());
        String ticket = PrefsStore.getString("ticket");
        // The saved login ticket is passed to the page through the bridge right after loadUrl is
        // called.
        bridgeWebView.send(ticket);
        bridgeWebView.registerHandler("object_back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback jsCallback) {
                // The page can close the screen itself, reporting RESULT_OK just as the Back key
                // does when no web history is left.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        bridgeWebView.registerHandler("show_toast", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback jsCallback) {
                ToastUtil.showToastShort(data);
            }
        });
        bridgeWebView.registerHandler("pay_submit", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback jsCallback) {
                // If data is not valid JSON or lacks a key, the stack trace is printed, the fields
                // not yet read keep their previous values, and the dialog is still built with
                // them.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    orderId = jsonObject.getInt("id");
                    amount = jsonObject.getDouble("amount");
                    payType = jsonObject.getInt("type");
                    balance = jsonObject.getDouble("balance");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The callback is kept in the field because showPromptAndCallback, reached later
                // from the gateway reply or from onPayResult, answers the page through the field
                // rather than inside this handler.
                CoachWebActivity.this.jsCallback=jsCallback;
                paymentDialog = new PaymentOptionsDialog(CoachWebActivity.this, amount);
                paymentDialog.hideVirBalance();
                paymentDialog.setBalance(balance);
                paymentDialog.setOkPayment(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The channel chosen in the dialog drives the branch in submitPayOrder,
                        // while payType from the page is sent as the gateway's type field.
                        int type = paymentDialog.getType();
                        dismiss(paymentDialog);
                        showProgressDialog("数据提交中...");
                        submitPayOrder(type, payType, orderId, CoachWebActivity.this.jsCallback);
                    }
                });

            }
        });
    }
    private void showPromptAndCallback(String msg,String call){
        // Answers the page with the given code first, then shows a one-button prompt, then reloads
        // the account to refresh balance.
        jsCallback.onCallBack(call);
        promptDialog = new PromptDialog(CoachWebActivity.this);
        promptDialog.hideTvNo();
        promptDialog.setTvContentText(msg);
        promptDialog.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(promptDialog);
            }
        });
        promptDialog.show();
        loadAccountInfo();
    }

    private void loadAccountInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap<String, String> parameterMap = new JsonHashMap<>();
            String url = ApiConfig.baseUrl + "/account/info";
            RequestListener<AccountInfo> listener = new RequestListener<AccountInfo>() {
                @Override
                public void onSuccess(AccountInfo result) {
                    super.onSuccess(result);
                    if (result.getStatus() == 200) {
                        if (result.getData() != null) {
                            balance = result.getData().getBalance();
                        } else {
                            ToastUtil.showToastShort("null");
                        }
                    } else if (result.getStatus() == 0) {
                        ToastUtil.showToastShort("fail，" + result.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse qsErrorResponse) {
                    super.onError(qsErrorResponse);
                    ToastUtil.showToastShort(R.string.get_datas_fail);

                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            };
            netRequester.post(url, parameterMap, AccountInfo.class, null, listener);
        }
    }
    /**
     * Back steps through the web history first and finishes with RESULT_OK only when no history is
     * left. For back, returning false means the default key handling never runs; other keys get
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return false;
    }

    @Override
    protected void onPayResult(int resultCode, String resultDesc) {
        // Result code 0 counts as success. Every other code reports failure to the page with "0"
        // and also toasts resultDesc.
        if (resultCode == 0) {
            LogUtils.d(TAG, "===>" + resultDesc);
            showPromptAndCallback("支付成功","1");
            return;
        } else {
            showPromptAndCallback("支付失败","0");

            ToastUtil.showToastShort(resultDesc);
            return;
        }
    }
  private void submitPayOrder(final int paymentType, int payType, int id, final BridgeCallback jsCallback) {

        JsonHashMap<String, String> parameterMap = new JsonHashMap<>();
        // Sends the page's order id as id, the channel picked in the dialog as payType, and the
        // page's type as type.
        parameterMap.put("id", id);
        parameterMap.put("payType", paymentType);
        parameterMap.put("type", payType);


        String     url = ApiConfig.baseUrl + "/pay/gateway";

        RequestListener<PayOrder> payOrderListener = new RequestListener<PayOrder>() {
            @Override
            public void onSuccess(PayOrder result) {
                super.onSuccess(result);
                if (result.getStatus() == 200) {

                    // Status 200 with no data reports failure to the page with "0".
                    if (result.getData() != null) {
                        // Channel 1 hands the Alipay order info to startAliPay, and channel 2
                        // hands the WeChat order to startWXPay. Any other channel counts as
                        // success as soon as the gateway returns data, and the page gets "1" at
                        // once.
                        if (paymentType == 1) {//支付宝支付
                            startAliPay(result.getData().getAlipay().getOrderInfo());
                        } else if (paymentType == 2) {
                            PayOrder.DataBean data = result.getData();
                            if (data != null) {
                                WXOrder wxpay = data.getWxpay();
                                if (wxpay != null) {
                                    startWXPay(wxpay);
                                } else {
                                    ToastUtil.showToastShort("微信支付数据为空");
                                }

                            }

                        } else {
                            showPromptAndCallback("支付成功","1");
                        }


                    } else {
                        showPromptAndCallback("支付失败","0");
                    }
                } else if (result.getStatus() == 900404) {
                    showOverdue(4);
                } else if (result.getStatus() == 0) {
                    ToastUtil.showToastShort(result.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                // The progress dialog is hidden here as well as in onFinish, so an error leaves no
                // dialog on screen.
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.network_error);

            }

            @Override
            public boolean isValid() {
                // Ties the listener's validity to the activity's destroyed flag.
                return !destroyed;
            }
        };

        netRequester.post(url, parameterMap, PayOrder.class, null, payOrderListener);


    }
}
