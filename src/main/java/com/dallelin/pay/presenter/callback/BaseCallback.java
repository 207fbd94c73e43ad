/*
 * Marker interface with no methods; the payment, red-pay and setting callbacks extend it.
 */
package com.dallelin.pay.presenter.callback;

public interface BaseCallback {
}
