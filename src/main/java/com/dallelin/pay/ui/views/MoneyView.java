/*
 * View contract that shows two lists of money items, one as numbers and one as amounts, and
 * reports success.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface MoneyView extends LoadingToastView {

    void showNumbers(List<InformationWelfareResponse.MoneyItem> data);

    void showMoneys(List<InformationWelfareResponse.MoneyItem> data);

    void showSuccess();
}
