/*
 * View contract that shows an option bar built from a list of URLs.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.ui.views.base.LoadingToastView;

import java.util.List;

public interface OptionBarView extends LoadingToastView {

    void showDynamicOptionBarView(List<String> urls);
}
