/*
 * Delivers any payment outcome, failures included, with a pay type, one code below and a message.
 */
package com.dallelin.pay.presenter.callback;

import com.dallelin.pay.refactor.paytype.PayType;

public interface PaymentCallback extends BaseCallback {
    int CODE_SUCCESS = 0;
    int CODE_FAILURE = -1;
    int CODE_CANCEL = -2;
    void onPaymentSuccess(PayType type, int code, String msg);
}
