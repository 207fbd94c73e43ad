/*
 * Starts WeChat Pay and delivers its outcome to a PaymentCallback. The constructor creates the
 * WeChat API object and registers a broadcast receiver. startWXPay copies an order into a PayReq
 * and sends it, and the result later arrives as a broadcast that the receiver forwards to the
 * callback. A failure to start is reported at once with CODE_FAILURE, and release() unregisters
 * the receiver and detaches the API.
 */
package com.dallelin.pay.presenter.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dallelin.pay.presenter.callback.PaymentCallback;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.refactor.paytype.PayType;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatPayHelper {
    private IWXAPI api;
    private Context context = null;
    private PaymentCallback callback = null;

    public WechatPayHelper(Context context, PaymentCallback callback) {
        this.context = context;
        this.callback = callback;
        initWxApi();
    }

    private void initWxApi() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        registerReceiver();
    }

    protected void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dallelin.pay.weixin.result");
        // From API 33 onward the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(resultReceiver, filter);
        }
    }

    public void startWXPay(WXOrder wxorder) {
        try {
            if (wxorder != null) {
                PayReq req = new PayReq();
                req.appId = wxorder.getAppId();
                req.partnerId = wxorder.getPartnerId();
                req.prepayId = wxorder.getPrepay_id();
                req.nonceStr = wxorder.getNonceStr();
                // The order's timestamp is turned into a string because the request field holds it
                // as text.
                req.timeStamp = String.valueOf(wxorder.getTimeStamp());
                req.packageValue = wxorder.getPackageValue();
                req.sign = wxorder.getSign();
                api.sendReq(req);
                return;
            }

            if (callback != null) {
                callback.onPaymentSuccess(PayType.WECHAT, PaymentCallback.CODE_FAILURE, "支付失败");
            }
            return;
        } catch (Exception e) {
            // 出错时在下面统一回调支付失败
        }

        // Reached only when building or sending the request threw; a null order has already
        // returned above with the same failure report.
        if (callback != null) {
            callback.onPaymentSuccess(PayType.WECHAT, PaymentCallback.CODE_FAILURE, "支付失败");
        }
    }


    /**
     * Field initialisers run before the constructor body, so this receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收异步通知
            int payResult = intent.getIntExtra("payResult", -1);
            // A missing result extra arrives as -1, and both success and failure go through
            // onPaymentSuccess with that code and message.
            String payMessage = intent.getStringExtra("payMessage");
            if (callback != null) {
                callback.onPaymentSuccess(PayType.WECHAT, payResult, payMessage);
            }
        }
    };

    protected void unregisterReceiver() {
        if (resultReceiver != null) {
            context.unregisterReceiver(resultReceiver);
        }
        resultReceiver = null;
    }

    public void release(){
        unregisterReceiver();
        if(api != null){
            api.detach();
            api = null;
        }
        context = null;
    }
}
