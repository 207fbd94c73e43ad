/*
 * Binds the single web view of CoachWebActivity by resource id into its bridgeWebView field, and
 * clears that field to null on unbind.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

public class CoachWebActivity$$ViewBinder<T extends CoachWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is mandatory, and the quoted text names the field in any lookup error.
    view = finder.findRequiredView(source, R.id.bridgeWebView, "field 'bridgeWebView'");
    target.bridgeWebView = finder.castView(view, R.id.bridgeWebView, "field 'bridgeWebView'");
  }

  @Override
  public void unbind(T target) {
    target.bridgeWebView = null;
  }
}
