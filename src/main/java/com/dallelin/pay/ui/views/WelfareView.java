/*
 * View contract that shows how many cash coupons remain and reports a successful welfare gift.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.ui.views.base.LoadingToastView;

public interface WelfareView extends LoadingToastView {

    void showSurplusCashCouponNumber(int count);

    void showGiverWelfareSucceedView();
}
