/*
 * Marker view contract that adds nothing to the loading and toast methods.
 */
package com.dallelin.pay.ui.views;

import com.dallelin.pay.ui.views.base.LoadingToastView;

public interface ExtraToastView extends LoadingToastView {

}
