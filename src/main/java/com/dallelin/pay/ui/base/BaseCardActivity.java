/*
 * Base activity for pay screens: submitOrder posts the order to the server, and when the reply
 * carries WeChat payment data for product type 1, sendWXPay builds a PayReq from it and hands it
 * to the WeChat API created in onCreate. The outcome comes back later as a broadcast with action
 * ACTION_WEIXIN_RESULT, which the receiver registered in onCreate turns into a call to the
 * subclass's onPayResult. sendWXPay also calls onPayResult directly when the order is null or
 * building the request throws. onCreate must run before sendWXPay so that wxApi is set, and
 * onDestroy unregisters the receiver.
 */
package com.dallelin.pay.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.CryptoUtil;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.StringEncoder;
import com.dallelin.pay.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付基类
 */
public abstract class BaseCardActivity extends BasePhotoUploadActivity {
    private static final String TAG = "BasePayActivity";

    /**
     * Result codes handed to onPayResult; ERR_COMM is also the default when a result broadcast
     * lacks EXTRA_PAY_RESULT.
     */
    public static final int ERR_COMM = -1; // 普通错误类型
    public static final int ERR_OK = 0; // 成功
    public static final int ERR_USER_CANCEL = -2; // 用户取消

    /**
     * Action and extra keys the receiver listens for; the sender of the result must use these
     * exact keys, with the code as an int extra and the message as a string extra.
     */
    public static final String ACTION_WEIXIN_RESULT = "com.dallelin.pay.weixin.result";
    public static final String EXTRA_PAY_RESULT = "payResult";
    public static final String EXTRA_PAY_MESSAGE = "payMessage";

    // 微信支付Api
    private IWXAPI wxApi;

    /** 支付结果广播 */
    private BroadcastReceiver payResultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // wxApi is set only here, so sendWXPay depends on onCreate having run first.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // Registered in onCreate and removed in onDestroy, so result broadcasts reach onPayResult
        // for the whole lifetime of the activity.
        registerPayReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerPayReceiver; once unregistered, no further onPayResult calls come
        // from broadcasts.
        unregisterPayReceiver();
    }

    @Override
    protected int getResLayoutId() {
        return 0;
    }

    @Override
    protected void bindView() {

    }

    /**
     * 发起微信支付
     *
     * @param wxOrder 微信订单
     */
    protected void sendWXPay(final WXOrder wxOrder) {
        LogUtils.d(getClass().getSimpleName(), "startWXPay");

        try {
            if (wxOrder != null) {
                // 调用微信支付接口
                PayReq req = new PayReq();
                // 应用ID
                req.appId = wxOrder.getAppId();
                // 商户号
                req.partnerId = wxOrder.getPartnerId();
                // 预支付交易会话ID
                req.prepayId = wxOrder.getPrepay_id();
                // 随机字符串
                req.nonceStr = wxOrder.getNonceStr();
                // 时间戳
                req.timeStamp = String.valueOf(wxOrder.getTimeStamp());
                // 扩展字符串
                req.packageValue = wxOrder.getPackageValue();
                // 签名
                req.sign = wxOrder.getSign();

                // This only hands the request to WeChat; the payment result arrives later through
                // the ACTION_WEIXIN_RESULT broadcast, not as a return value here.
                wxApi.sendReq(req);
            } else {
                ToastUtil.showToastShort("订单解析失败");
                // 设置调用结果
                onPayResult(ERR_COMM, "支付失败");
            }
        } catch (Exception e) {
            // Any exception while building or sending the request lands here and is reported to
            // the subclass as ERR_COMM.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            // 设置调用结果
            onPayResult(ERR_COMM, "支付失败");
        }
    }

    /** 注册支付结果回调监听 */
    protected void registerPayReceiver() {
        // An existing receiver instance is reused instead of creating a new one.
        if (null == payResultReceiver) {
            payResultReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing result extra falls back to ERR_COMM, and a missing message is
                    // passed on as null.
                    int payResult = intent.getIntExtra(EXTRA_PAY_RESULT, ERR_COMM);
                    String payMessage = intent.getStringExtra(EXTRA_PAY_MESSAGE);
                    BaseCardActivity.this.onPayResult(payResult, payMessage);
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_WEIXIN_RESULT);
        // On API 33 and later the flag overload is used, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out; older versions lack that overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }
    }

    /** 反注册支付结果回调监听 */
    protected void unregisterPayReceiver() {
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
        // Cleared so a later registerPayReceiver builds a fresh receiver and a repeated unregister
        // call does nothing.
        payResultReceiver = null;
    }

    /** 监听到支付结果回调 */
    protected abstract void onPayResult(int errorCode, String info);

    /**
     * 下单接口请求
     *
     * @param orderId 订单ID，为 -1 时不传
     */
    protected void submitOrder(int orderId, final String orderIds, final int moneyCount, final int productType) {
        LogUtils.d(TAG, "payOrder");
        // Without network no request is sent, so the progress dialog must be hidden here; onFinish
        // below never runs on this path.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap map = new JsonHashMap();
            // -1 means no order id and the field is left out; otherwise the id becomes a string,
            // e.g. 42 becomes "42", then passes through StringEncoder and then CryptoUtil.
            if (orderId != -1) {
                map.put("orderid", CryptoUtil.encode(StringEncoder.encodeString("" + orderId)));
            }
            map.put("platformType", 2);

            netRequester.post(ApiConfig.BASE_URL + "/user/order/pay", map, PayOrder.class, null, new RequestListener<PayOrder>() {
                @Override
                public boolean isValid() {
                    // Once the activity is destroyed this returns false, so the callbacks below do
                    // not act on a finished screen.
                    return !destroyed;
                }

                @Override
                public void onSuccess(PayOrder orderInfo) {
                    super.onSuccess(orderInfo);
                    // Status 201 carries payment data to launch, 200 shows success and closes the
                    // screen, 0 shows the server message with the fail text; any other status
                    // shows nothing.
                    if (orderInfo.getStatus() == 201) {
                        PayOrder.DataBean data = orderInfo.getData();
                        if (data != null) {
                            WXOrder wxOrder = data.getWxpay();

                            // productType picks the path: 1 launches WeChat pay with the returned
                            // order, 2 only shows a wait message, any other value shows an error
                            // toast.
                            if (productType == 1) {
                                if (wxOrder != null) {
                                    sendWXPay(wxOrder);
                                } else {
                                    ToastUtil.showToastShort("微信支付数据为空");
                                }
                            } else if (productType == 2) {
                                ToastUtil.showToastShort(R.string.please_wait);
                            } else {
                                ToastUtil.showToastShort("下单类别错误");
                            }
                        } else {
                            ToastUtil.showToastShort(getResources().getString(R.string.pay_fail) + "没有获取订单信息");
                        }
                    } else if (orderInfo.getStatus() == 200) {
                        ToastUtil.showToastShort("支付成功");
                        finish();
                    } else if (orderInfo.getStatus() == 0) {
                        ToastUtil.showToastShort(getResources().getString(R.string.pay_fail) + "，" + orderInfo.getMsg());
                    }
                }

                @Override
                public void onError(QSErrorResponse error) {
                    super.onError(error);
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The progress dialog is hidden here instead of in onSuccess or onError.
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Subclasses decide how a photo is shown in the given ImageView; this class never calls it.
     */
    protected abstract void displayPhoto(ImageView imageView);

}
