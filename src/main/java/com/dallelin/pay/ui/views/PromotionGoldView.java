/*
 * View contract that shows number choices, fills views from money info and from usable virtual
 * money data, and reports success.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.callback.response.VirtualMoneyResponse;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface PromotionGoldView extends LoadingToastView {

    void showNumbers(List<InformationWelfareResponse.MoneyItem> numbers);

    void fillViewsData(InformationWelfareResponse.MoneyInfo data);

    void showSuccess();

    void fillUsablePromotionGoldViews(VirtualMoneyResponse.VirtualMoneyData data);
}
