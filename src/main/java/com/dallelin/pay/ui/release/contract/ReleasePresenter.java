package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.network.entity.ReleaseInfo;
import com.dallelin.pay.ui.presenter.base.BasePresenter;

/**
 * Shared presenter contract for publishing and paying; the city variants extend it.
 */
public interface ReleasePresenter extends BasePresenter {

    /**
     * 获取付款方式
     * @param payType 付款方式 1:支付宝 2:微信 3:付款余额
     * @param payTag  付款标签
     * @param payTotal  金额
     */
    void requestMoneyPaymentData(int payType, int payTag, int payTotal);

    /**
     * @param info 动态发布
     */
    void requestReleaseDynamicData(ReleaseInfo info);
}
