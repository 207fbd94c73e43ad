/*
 * Receives the RedPayOrder produced when a red-pay request succeeds.
 */
package com.dallelin.pay.presenter.callback;

import com.dallelin.pay.network.entity.RedPayOrder;

public interface RedPayCallback extends BaseCallback{
    void onRequestPaySuccess(RedPayOrder order);
}
