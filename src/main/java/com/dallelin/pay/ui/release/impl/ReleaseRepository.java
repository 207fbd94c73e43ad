/*
 * Has no fields and forwards each release request, with its arguments and callback unchanged, to a
 * static request helper. Results reach the caller only through the callback it passed in.
 */
package com.dallelin.pay.ui.release.impl;

import com.dallelin.pay.callback.ResultCallback;
import com.dallelin.pay.callback.response.CityFilter;
import com.dallelin.pay.api.CommonApi;
import com.dallelin.pay.api.request.dynamic.DynamicRequests;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.network.entity.Token;
import com.dallelin.pay.ui.release.contract.ReleaseRemoteDataSource;

public class ReleaseRepository implements ReleaseRemoteDataSource {

    /**
     * 获取图片资源Token
     *
     * @param callback 返回回调
     */
    @Override
    public void getPictureTokenValue(ResultCallback<Token> callback) {
        // The fully qualified name selects the CommonApi under callback.api.common, not the
        // imported com.dallelin.pay.api.CommonApi used by the city and payment methods. The
        // picture request passes 1 as the second argument.
        com.dallelin.pay.callback.api.common.CommonApi.requestTokenValue(callback, 1);
    }

    /**
     * 获取视频资源Token
     *
     * @param callback 返回回调
     */
    @Override
    public void getVideoTokenValue(ResultCallback<Token> callback) {
        // Identical to the picture request except that the second argument is 2.
        com.dallelin.pay.callback.api.common.CommonApi.requestTokenValue(callback, 2);
    }

    /**
     * 获取城市列表
     *
     * @param callback 返回回调
     */
    @Override
    public void requestCityListData(ResultCallback<CityFilter> callback) {
        CommonApi.requestCityListData(callback);
    }

    /**
     * 发布动态
     *
     * @param info  发布信息
     * @param callback 返回回调
     */
    @Override
    public void requestReleaseDynamicData(ReleaseInfo info, ResultCallback<RedPayOrder> callback) {
        // Publishing goes through DynamicRequests rather than either CommonApi.
        DynamicRequests.requestReleaseDynamicData(info, callback);
    }

    /**
     * 获取付款方式
     *
     * @param payType 付款方式 1:支付宝 2:微信 3:付款余额
     * @param payTag  付款标签
     * @param payTotal  金额
     * @param callback 返回回调
     */
    @Override
    public void requestMoneyPaymentData(int payType, int payTag, int payTotal, ResultCallback<PayOrder> callback) {
        // The payment arguments are passed through unchanged, in the same order.
        CommonApi.requestMoneyPaymentData(payType, payTag, payTotal, callback);
    }
}
