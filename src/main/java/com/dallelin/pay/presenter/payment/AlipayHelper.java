/*
 * Runs an Alipay payment for a prepared order string and reports the outcome through a
 * PaymentCallback. payV2 calls the SDK on a new worker thread, then posts the result map to a
 * Handler. The Handler turns resultStatus "9000" into CODE_SUCCESS and any other status into
 * CODE_FAILURE. The callback is the only shared state: once release clears it, later results are
 * dropped.
 */
package com.dallelin.pay.presenter.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dallelin.pay.presenter.callback.PaymentCallback;
import com.dallelin.pay.refactor.paytype.PayType;
import com.dallelin.pay.util.PayResult;

import java.util.Map;

public class AlipayHelper {
    private PaymentCallback callback = null;

    public AlipayHelper(PaymentCallback callback) {
        this.callback = callback;
    }

    private static final int MSG_PAY_RESULT = 11;

    /**
     * Bound to the Looper of the thread that constructs this helper, so results arrive on that
     * thread. Constructing the helper on a thread without a Looper fails.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (callback != null) {
                            callback.onPaymentSuccess(PayType.ALIPAY, PaymentCallback.CODE_SUCCESS, "支付成功");
                        }
                    } else {
                        if (callback != null) {
                            callback.onPaymentSuccess(PayType.ALIPAY, PaymentCallback.CODE_FAILURE, "支付失败");
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    public void payV2(final Activity activity, final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // This SDK call blocks until the payment flow ends, which is why it runs on its
                // own thread rather than the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = handler.obtainMessage(MSG_PAY_RESULT, result);
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Call this when the owner goes away. A worker thread still running may post a result later,
     * and it is ignored because callback is null.
     */
    public void release(){
        callback = null;
    }
}
