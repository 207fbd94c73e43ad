/*
 * Hosts the member centre web page in a BridgeWebView and connects it to native payment. When the
 * page sends pay_submit with an order id, amount, type and balance, a payment-options dialog
 * collects the channel, submitPayOrder posts it to the pay gateway, and the reply either starts
 * Alipay or WeChat Pay through BasePayActivity or is reported at once. Outcomes, whether direct or
 * through onPayResult, go to showResultPrompt, which answers the stored bridge callback with "1"
 * or "0", shows a prompt and reloads the account balance. The fields hold only the latest
 * pay_submit, so a later submit replaces the order and callback of an earlier one.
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
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.AccountInfo;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.view.PromptDialog;
import com.dallelin.pay.widget.jsbridge.BridgeCallback;
import com.dallelin.pay.widget.jsbridge.BridgeHandler;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:会员中心<br>
 */

public class VipCoreActivity extends BasePayActivity {
    private static final String TAG = VipCoreActivity.class.getSimpleName();
    @Bind(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;
    /**
     * Order type from the page's "type" key; it is sent to the gateway as "type", while the
     * dialog's channel goes out as "payType".
     */
    private int payType;
    /**
     * Set by loadAccountInfo from the server and overwritten by each pay_submit; the dialog shows
     * whatever value is held when it is built.
     */
    private double balance;
    private double amount;
    private int orderId;
    private PromptDialog promptDialog;
    private String extraInfo;
    private PaymentOptionsDialog paymentDialog;
    /**
     * Callback of the most recent pay_submit; showResultPrompt calls it, so a pay_submit must have
     * run before any result is shown.
     */
    private BridgeCallback bridgeCallback;


    /**
     * Launches with no extras; the screen gets its data from the web page and the stored ticket.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipCoreActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches the server balance as soon as the screen is created.
        loadAccountInfo();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_vip_core;
    }

    @Override
    protected void bindView() {
        //设置
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        bridgeWebView.getSettings().setAppCacheEnabled(true);//设置缓存
        bridgeWebView.getSettings().setLoadWithOverviewMode(true);
        bridgeWebView.getSettings().setUseWideViewPort(true);
        // 设置 是否启用 DOM storage API. 默认false，是用于  localStorage class.
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        // The cache is cleared before each load, so the page is fetched anew even though the app
        // cache is enabled.
        bridgeWebView.clearCache(true);
        bridgeWebView.loadUrl("https://m.rewards.example/qsApp2/CenterMember/index.html");
        // The stored ticket is sent to the page over the bridge right after the load is started.
        String ticket = PrefsStore.getString("ticket");
        bridgeWebView.send(ticket);
        //普通返回,
        bridgeWebView.registerHandler("object_back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                // Leaving from the page ends the screen with RESULT_OK, the same result the back
                // key gives once web history is used up.
                setResult(RESULT_OK);
                finish();
            }
        });
        //支付
        bridgeWebView.registerHandler("pay_submit", new BridgeHandler() {
            @Override
            public void handler(String data, final BridgeCallback callback) {
                // A parse failure is only printed: fields read before the bad key keep their new
                // values, later ones keep old values, and the dialog still opens. For example,
                // with "balance" missing, id, amount and type update while balance stays as last
                // loaded from the server.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    orderId = jsonObject.getInt("id");
                    amount = jsonObject.getDouble("amount");
                    payType = jsonObject.getInt("type");
                    balance = jsonObject.getDouble("balance");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Kept in a field so the asynchronous payment outcome can answer this page request
                // later.
                bridgeCallback = callback;
                paymentDialog = new PaymentOptionsDialog(VipCoreActivity.this, amount);
                paymentDialog.hideVirBalance();//隐藏平台余额
                paymentDialog.setBalance(balance);//可用余额
                paymentDialog.setOkPayment(new View.OnClickListener() { // 确认支付
                    @Override
                    public void onClick(View v) {
                        // The channel is read before dismissing; submitPayOrder treats 1 as
                        // Alipay, 2 as WeChat and any other value as paid at once.
                        int type = paymentDialog.getType();
                        dismiss(paymentDialog);//关闭支付选项对话框
                        // Hidden again by the gateway request's onFinish or onError listener.
                        showProgressDialog("数据提交中...");
                        submitPayOrder(type, payType, orderId, bridgeCallback);//提交支付
                    }
                });
            }
        });
    }

    /**
     * Answers the page first with payResult ("1" for success, "0" for failure), then shows a
     * one-button prompt with the message and reloads the balance so it reflects the payment.
     */
    private void showResultPrompt(String result, final String payResult) {
        bridgeCallback.onCallBack(payResult);
        promptDialog = new PromptDialog(VipCoreActivity.this);
        promptDialog.hideTvNo();
        promptDialog.setTvContentText(result);
        promptDialog.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(promptDialog);
            }
        });
        promptDialog.show();
        loadAccountInfo();
    }

    /**
     * Posts to /account/info with no parameters; when offline it only toasts and hides any
     * progress dialog. A 200 reply with data updates balance, 200 without data toasts "null",
     * status 0 toasts the message, and any other status is ignored.
     */
    private void loadAccountInfo() {
        // 0.0 判断网络是否开启
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            // 取消网络请求对话框
            hideProgressDialog();
        } else {
            //1.1 构造请求参数
            JsonHashMap<String, String> params = new JsonHashMap<>();
            // 1.2 请求连接地址
            String url = ApiConfig.currentBaseUrl + "/account/info";
            // 1.3 构建请求监听器
            RequestListener<AccountInfo> listener = new RequestListener<AccountInfo>() {
                @Override
                public void onSuccess(AccountInfo entity) {
                    super.onSuccess(entity);
                    if (entity.getStatus() == 200) {
                        if (null != entity.getData()) {
                            balance = entity.getData().getBalance();
                        } else {
                            ToastUtil.showToastShort("null");
                        }
                    } else if (entity.getStatus() == 0) {
                        ToastUtil.showToastShort("fail，" + entity.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    ToastUtil.showToastShort(R.string.get_datas_fail);
                }

                @Override
                public boolean isValid() {
                    return !destroyed;
                }
            };
            // 1.4 发起网络请求
            netRequester.post(url, params, AccountInfo.class, null, listener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; it steps back through web history first and finishes
        // with RESULT_OK when none is left, returning false in both cases.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }

        return false;
    }

    @Override
    protected void onPayResult(int code, String msg) {
        // Code 0 means success; besides answering the page, it posts a BundleHolderBean tagged
        // with this class's simple name and "success" on the default EventBus.
        if (code == 0) {
            LogUtils.d(TAG, "===>" + msg);
            showResultPrompt("支付成功", "1");
            EventBus.getDefault().post(BundleHolderBean.newInstance(this.getClass()
                    .getSimpleName(), "success"));
        } else {
            // Any other code reports "0" to the page and toasts the message.
            showResultPrompt("支付失败", "0");
            ToastUtil.showToastShort(msg);
        }
    }

    /*
    * 提交支付
    * */
    private void submitPayOrder(final int channel, int type, int id, final BridgeCallback bridgeCallback) {
        JsonHashMap params = new JsonHashMap();
        params.put("id", id);
        params.put("payType", channel);
        params.put("type", type);
        String url = ApiConfig.currentBaseUrl + "/pay/gateway";
        RequestListener<PayOrder> requestListener = new RequestListener<PayOrder>() {
            @Override
            public void onSuccess(PayOrder entity) {
                super.onSuccess(entity);
                if (entity.getStatus() == 200) {
                    if (entity.getData() != null) {
                        // Channel 1 starts Alipay with the returned order info and channel 2
                        // starts WeChat Pay if wxpay is present; neither answers the page here.
                        if (channel == 1) {
                            startAliPay(entity.getData().getAlipay().getOrderInfo());
                        } else if (channel == 2) {
                            PayOrder.DataBean data = entity.getData();
                            if (data != null) {
                                WXOrder wxpay = data.getWxpay();
                                if (wxpay != null) {
                                    startWXPay(wxpay);
                                } else {
                                    ToastUtil.showToastShort("微信支付数据为空");
                                }
                            }
                        } else {
                            // Any other channel is reported as success as soon as a 200 reply
                            // carries data.
                            showResultPrompt("支付成功", "1");
                        }
                    } else {
                        // A 200 reply without data is reported as failure.
                        showResultPrompt("支付失败", "0");
                    }


                } else if (entity.getStatus() == 900404) {
                    // Status 900404 is passed to showOverdue with 4; status 0 toasts the server
                    // message, and other statuses do nothing, leaving the page unanswered.
                    showOverdue(4);
                } else if (entity.getStatus() == 0) {
                    ToastUtil.showToastShort(entity.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse error) {
                super.onError(error);
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, PayOrder.class, null, requestListener);
    }
}
