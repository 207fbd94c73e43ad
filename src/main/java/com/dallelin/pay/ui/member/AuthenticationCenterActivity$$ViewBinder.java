/*
 * Looks up the single bridge web view by id in the source, casts it and stores it on the target
 * screen; the quoted field name labels the error raised if the view is missing. unbind clears the
 * field again.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

public class AuthenticationCenterActivity$$ViewBinder<T extends AuthenticationCenterActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.bridgeWebView = (BridgeWebView) finder.castView(
        (View)finder.findRequiredView(source,
        R.id.bridgeWebView,
        "field 'bridgeWebView'"),
        R.id.bridgeWebView,
        "field 'bridgeWebView'");
  }

  @Override public void unbind(T target) {
    target.bridgeWebView = null;
  }
}
