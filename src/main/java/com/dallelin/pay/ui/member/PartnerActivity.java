/*
 * Hosts a partner web page inside a JavaScript bridge view and handles the payments that page asks
 * for. bindView picks one of two pages by the Level extra, hands the page the saved ticket and
 * registers two handlers. One handler closes the screen with RESULT_OK; the other opens a payment
 * dialog and posts the order to the pay gateway. The gateway reply either starts one of two
 * external payment flows or reports a result directly, and onPayResult handles flags passed in
 * from outside. Reported results go through showPayResult, which answers the stored page callback
 * with 1 or 0, shows a prompt and reloads the account info.
 */
package com.dallelin.pay.ui.member;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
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

public class PartnerActivity extends BasePayActivity {
    private static final String TAG = "PartnerActivity";


    @Bind(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;

    /**
     * The bridge callback of the most recent pay_submit; showPayResult replies through it.
     */
    private BridgeCallback jsCallback;
    private PromptDialog promptDialog;
    private PaymentOptionsDialog paymentDialog;
    private AccountInfo.DataBean accountInfo;
    /**
     * Set from the last pay_submit message and the chosen dialog option, then passed to
     * requestPayment.
     */
    private int payType;
    private int orderId;
    private double amount;
    private double balance;
    private int orderType;
    /**
     * Read from the Level intent extra; a value below 2 selects the first page, 2 or more the
     * second.
     */
    private int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLoginInfo();
        initUserAndCardInfo();
        loadAccountInfo();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_partner;
    }

    @Override
    protected void bindView() {
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setAllowContentAccess(true);
        bridgeWebView.getSettings().setAppCacheEnabled(true);
        bridgeWebView.getSettings().setLoadWithOverviewMode(true);
        bridgeWebView.getSettings().setUseWideViewPort(true);
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        // A missing Level extra counts as 0, so the first page is loaded.
        level = getIntent().getIntExtra("Level", 0);
        bridgeWebView.clearCache(true);
        if (level < 2) {
            bridgeWebView.loadUrl("https://m.partner-site.example/qsApp2/partnerGo/index.html");
        } else {
            bridgeWebView.loadUrl("https://m.partner-site.example/qsApp2/Performance/index.html");
        }
        String ticket = PrefsStore.getString("ticket");
        // The ticket saved in preferences is pushed to the page over the bridge right after the
        // load is started.
        bridgeWebView.send(ticket);

        bridgeWebView.registerHandler("object_back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Marks the result OK for the caller before closing, whatever data the page sent.
                PartnerActivity.this.setResult(RESULT_OK);
                PartnerActivity.this.finish();
            }
        });
        bridgeWebView.registerHandler("pay_submit", new BridgeHandler() {

            @Override
            public void handler(String data, BridgeCallback function) {
                // If parsing fails, the fields read before the failing key take new values and the
                // rest keep those of the previous request, or 0.
                try {
                    JSONObject dataJSON = new JSONObject(data);
                    orderId = dataJSON.getInt("id");
                    amount = dataJSON.getDouble("amount");
                    orderType = dataJSON.getInt("type");
                    balance = dataJSON.getDouble("balance");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Saved so the later server or payment result can be reported back to this same
                // page request.
                jsCallback = function;

                paymentDialog = new PaymentOptionsDialog(PartnerActivity.this, amount);
                paymentDialog.hideVirBalance();
                paymentDialog.setBalance(balance);
                paymentDialog.setOkPayment(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The option is read when OK is pressed; the dialog is then dismissed, and
                        // a progress dialog covers the request until its onFinish or onError hides
                        // it.
                        payType = paymentDialog.getType();
                        dismiss(paymentDialog);
                        showProgressDialog("数据提交中...");
                        requestPayment(payType, orderType, orderId, jsCallback);
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps back through the web history or closes the screen; other keys get the
        // default handling. Back is consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();//返回上一页面
        } else {
            this.finish();
        }
        return true;
    }

    private void showPayResult(final String title, final String result) {
        // The page is told the outcome first, 1 for success and 0 for failure, before the prompt
        // is shown.
        jsCallback.onCallBack(result);

        promptDialog = new PromptDialog(this);
        promptDialog.hideTvNo();
        promptDialog.setTvContentText(title);
        promptDialog.onTvYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(promptDialog);
            }
        });
        promptDialog.show();

        // Fetches account info again after every reported result.
        loadAccountInfo();
    }

    @Override
    protected void onPayResult(int isSucc, String payMsg) {

        // A flag of 0 means success; any other value reports failure to the page and also toasts
        // the message.
        if (isSucc == 0) {
            LogUtils.d(TAG, "===>" + payMsg);
            showPayResult("支付成功", "1");
        } else {
            showPayResult("支付失败", "0");
            ToastUtil.showToastShort(payMsg);
        }
    }

    private void loadAccountInfo() {
        // Without a network, no request is sent and any open progress dialog is closed.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }

        JsonHashMap<String, String> params = new JsonHashMap<String, String>();

        String url = ApiConfig.currentBaseUrl + "/account/info";
        netRequester.post(url, params, AccountInfo.class, null, new RequestListener<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo account) {
                super.onSuccess(account);
                // Status 200 with data replaces the cached account info; 200 without data keeps
                // the old one, and status 0 shows the server message.
                if (account.getStatus() == 200) {
                    if (account.getData() != null) {
                        accountInfo = account.getData();
                    }
                } else if (account.getStatus() == 0) {
                    ToastUtil.showToastShort("fail，" + account.getMsg());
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
        });
    }

    /**
     * Posts id, payType and type to the pay gateway. payType 1 and 2 each start an external
     * payment from the reply, and any other type is reported as a success once the server returns
     * status 200 with data. For example, payType 3 with a 200 reply holding data goes straight to
     * showPayResult with 1.
     */
    private void requestPayment(final int payType, int orderType, int orderId, final BridgeCallback jsCallback) {
        JsonHashMap params = new JsonHashMap();
        params.put("id", orderId);
        params.put("payType", payType);
        params.put("type", orderType);

        String url = ApiConfig.currentBaseUrl + "/pay/gateway";
        netRequester.post(url, params, PayOrder.class, null, new RequestListener<PayOrder>() {
            @Override
            public void onSuccess(PayOrder result) {
                super.onSuccess(result);
                if (result.getStatus() == 200) {
                    if (result.getData() != null) {
                        if (payType == 1) {
                            startAliPay(result.getData().getAlipay().getOrderInfo());
                        } else if (payType == 2) {
                            PayOrder.DataBean dataBean = result.getData();
                            if (dataBean != null) {
                                WXOrder wxOrder = dataBean.getWxpay();
                                if (wxOrder != null) {
                                    startWXPay(wxOrder);
                                } else {
                                    ToastUtil.showToastShort("微信支付数据为空");
                                }
                            }
                        } else {
                            showPayResult("支付成功", "1");
                        }
                    } else {
                        showPayResult("支付失败", "0");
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
            public void onError(QSErrorResponse error) {
                super.onError(error);
                // On a network error the page callback is not answered; the user only sees a
                // toast.
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });
    }
}
