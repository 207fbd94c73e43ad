package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.Token;

/**
 * 发布动态共享
 */
public interface ReleaseRemoteApi {
    /**
     * 获取图片资源Token
     *
     * @param callback 返回回调
     */
    void getPictureTokenValue(ResultCallback<Token> callback);

    /**
     * 获取视频资源Token
     *
     * @param callback 返回回调
     */
    void getVideoTokenValue(ResultCallback<Token> callback);

    /**
     * 发布动态
     *
     * @param info  发布信息
     * @param callback 返回回调
     */
    void requestReleaseDynamicData(ReleaseInfo info, ResultCallback<RedPayOrder> callback);

    /**
     * 获取付款方式
     *
     * @param payType 付款方式 1:支付宝 2:微信 3:付款余额
     * @param payTag  付款标签
     * @param payTotal  金额
     * @param callback  返回回调
     */
    void requestMoneyPaymentData(int payType, int payTag, int payTotal, ResultCallback<PayOrder> callback);
}
