/*
 * Adds no members of its own; it only inherits LoadingToastView.
 */
package com.dallelin.pay.ui.release.contract;

import com.dallelin.pay.ui.views.base.LoadingToastView;

public interface ReleaseViewBase extends LoadingToastView{
}
