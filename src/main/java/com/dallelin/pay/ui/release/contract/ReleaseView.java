/*
 * Holds the calls a presenter makes on the publishing view. Token strings arrive through the two
 * get...Value methods, a PayOrder goes to the Alipay or WeChat view, and the recharge dialog gets
 * a computed price with a RedPayOrder.
 */
package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.ui.views.base.LoadingToastView;

public interface ReleaseView extends LoadingToastView {

    /** 获取图片资源token */
    void getPictureTokenValue(String value);

    /** 获取视频资源token */
    void getVideoTokenValue(String value);

    /** 显示支付宝支付接口 */
    void showAlipayView(PayOrder order);

    /** 显示微信支付接口 */
    void showWeChatView(PayOrder order);

    /** 显示充值红包支付 */
    void showRechargeDialogView(double price, RedPayOrder order);

    /**
     * Called when publishing returns status 200, or when payment succeeds with a pay type other
     * than 1 or 2.
     */
    void showReleaseDynamicSucceedView();
}
