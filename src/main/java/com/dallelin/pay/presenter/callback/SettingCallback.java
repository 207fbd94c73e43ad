/*
 * Receives a successful setting result: whether verification is needed, plus a message.
 */
package com.dallelin.pay.presenter.callback;

public interface SettingCallback extends BaseCallback{
    void onSettingSuccess(boolean needVerify, String msg);

}
