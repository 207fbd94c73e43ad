/*
 * Shared payment flow for activities: payOrder posts an order to the server and, depending on the
 * returned status and the caller's orderType, starts WeChat Pay through startWXPay, reports
 * success and closes the screen, or shows an error toast. WeChat outcomes come back later as a
 * broadcast carrying ACTION_WEIXIN_RESULT. The receiver registered in onCreate and removed in
 * onDestroy forwards that broadcast to onPayResult. startAliPay runs the Alipay SDK call on a
 * worker thread and hands the result map to handler2, which calls onPayResult only on success.
 * Subclasses implement onPayResult; the literal codes 0 and -1 used here equal PAY_RESULT_SUCCESS
 * and PAY_RESULT_FAILURE.
 */
package com.dallelin.pay.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.PayResult;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.WXOrder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付界面的父类，处理支付的相关流程
 */

public abstract class BasePayActivity extends BaseActivity {

    /**
     * Created in onCreate; startWXPay dereferences it, so WeChat payments can only start after
     * onCreate has run.
     */
    private IWXAPI wxApi;
    public final static int PAY_RESULT_SUCCESS = 0;
    public final static int PAY_RESULT_FAILURE = -1;
    public final static int PAY_RESULT_CANCEL = -2;
    private static final String TAG = "BasePayActivity";

    /**
     * The action and extras that a result broadcast must use to reach onPayResult; a broadcast
     * with a different action is not delivered to this receiver.
     */
    public final static String ACTION_WEIXIN_RESULT = "com.dallelin.pay.weixin.result";
    public final static String EXTRA_PAY_RESULT = "payResult";
    public final static String EXTRA_PAY_MESSAGE = "payMessage";

    //处理支付结果
    protected abstract void onPayResult(int resultCode, String message);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered right after the API object is created, so any WeChat result
        // broadcast arriving while the activity lives reaches onPayResult.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        registerPayResultReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate; without it the registered receiver would
        // keep a reference to this destroyed activity.
        unregisterPayResultReceiver();
    }

    @Override
    protected int getResLayoutId() {
        return 0;
    }

    @Override
    protected void bindView() {

    }

    /**
     * Copies every field of the server-built WXOrder into a PayReq and hands it to the WeChat SDK;
     * the outcome is not returned here but arrives later as a broadcast. A null order, or any
     * exception while building or sending, is reported to onPayResult as -1.
     */
    protected void startWXPay(WXOrder order) {
        LogUtils.d(getClass().getSimpleName(), "startWXPay");
        try {
            if (order != null) {
                PayReq req = new PayReq();
                req.appId = order.getAppId();
                req.partnerId = order.getPartnerId();
                req.prepayId = order.getPrepay_id();
                req.nonceStr = order.getNonceStr();
                req.timeStamp = String.valueOf(order.getTimeStamp());//必须是字符串类型
                req.packageValue = order.getPackageValue();
                req.sign = order.getSign();
                wxApi.sendReq(req);
            } else {
                ToastUtil.showToastShort("订单解析失败");
                onPayResult(-1, "支付失败");
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            onPayResult(-1, "支付失败");
        }
    }


    /**
     * Null whenever no receiver is registered; unregisterPayResultReceiver resets it so a later
     * registration builds a fresh one.
     */
    private BroadcastReceiver payResultReceiver;

    /**
     * 注册接收微信支付结果广播接收器
     */
    protected void registerPayResultReceiver() {
        // An existing receiver instance is reused, but the registerReceiver call below still runs
        // on every call.
        if (payResultReceiver == null) {
            payResultReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A broadcast without EXTRA_PAY_RESULT is read as -1, the failure code; a
                    // missing message arrives as null.
                    int result = intent.getIntExtra(EXTRA_PAY_RESULT, -1);
                    String message = intent.getStringExtra(EXTRA_PAY_MESSAGE);
                    onPayResult(result, message);
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_WEIXIN_RESULT);
        // From API 33 on, a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(payResultReceiver, intentFilter);
        }
    }

    protected void unregisterPayResultReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the null check makes a repeated call harmless.
        if (payResultReceiver != null) {
            this.unregisterReceiver(payResultReceiver);
        }
        payResultReceiver = null;
    }

    protected void payOrder(int orderId, String mFrom, int retMoney, final int orderType) {
        LogUtils.d(TAG, "payOrder");
        // Without a network only the dialog is hidden here; on the request path hideProgressDialog
        // instead runs in onFinish.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap params = new JsonHashMap();
            if (orderId != -1) {
                // An orderId of -1 sends no order id at all; otherwise the id is stringified,
                // passed through StringEncoder and then CryptoUtil, so 42 is sent as the encoding
                // of "42".
                params.put("orderid", CryptoUtil.encode(StringEncoder.encodeString(String.valueOf(orderId))));
            }
            params.put("platformType", 2);
            // Status 201 carries payment data to start, 200 means the order is settled and closes
            // the screen, and 0 shows the server's message; other statuses produce no feedback.
            netRequester.post(ApiConfig.currentBaseUrl + "/user/order/pay", params, PayOrder.class, null, new RequestListener<PayOrder>() {
                @Override
                public void onSuccess(PayOrder payOrder) {
                    super.onSuccess(payOrder);
                    if (payOrder.getStatus() == 201) {
                        PayOrder.DataBean dataBean = payOrder.getData();
                        if (dataBean != null) {
                            WXOrder order = dataBean.getWxpay();
                            // orderType 1: 微信支付
                            if (orderType == 1) {
                                if (order != null) {
                                    startWXPay(order);
                                } else {
                                    ToastUtil.showToastShort("微信支付数据为空");
                                }
                            } else if (orderType == 2) {
                                ToastUtil.showToastShort(R.string.please_wait);
                            } else {
                                ToastUtil.showToastShort("下单类别错误");
                            }
                        } else {
                            ToastUtil.showToastShort(getResources().getString(R.string.pay_fail) + "没有获取订单信息");
                        }
                    } else if (payOrder.getStatus() == 200) {
                        ToastUtil.showToastShort("支付成功");
                        // The screen closes here without calling onPayResult.
                        BasePayActivity.this.finish();
                    } else if (payOrder.getStatus() == 0) {
                        ToastUtil.showToastShort(getResources().getString(R.string.pay_fail) + "，" + payOrder.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse errResponse) {
                    super.onError(errResponse);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    // The listener's validity is tied to the activity's destroyed flag.
                    return !destroyed;
                }
            });
        }
    }

    private static final int MSG_PAY_RESULT = 11;
    /**
     * A Handler built without an explicit Looper binds to the constructing thread, here the main
     * thread, so handleMessage may touch the UI.
     */
    private Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // msg.obj is the map returned by payV2; the cast is unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPayResult(0, "支付成功");
                    } else {
                        // Any other status, including a user cancel, only shows a toast;
                        // onPayResult is not called.
                        Toast.makeText(BasePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    protected void startAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(BasePayActivity.this);
                // payV2 blocks until the user leaves the Alipay flow, which is why this runs off
                // the main thread.
                Map<String, String> result = aliPay.payV2(orderInfo, true);//获得返回值
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // Posting through handler2 moves the result back to the main thread before
                // onPayResult can run.
                handler2.sendMessage(msg);
            }
        };

        // 在子线程中发起支付宝支付，结果通过handler2返回
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
