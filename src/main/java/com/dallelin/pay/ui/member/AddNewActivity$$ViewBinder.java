/*
 * Binds the activity's bridgeWebView field to its layout view through ButterKnife, setting it on
 * bind and clearing it on unbind.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

public class AddNewActivity$$ViewBinder<T extends AddNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout without this id fails binding instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.bridgeWebView, "field 'bridgeWebView'");
    target.bridgeWebView = (BridgeWebView) finder.castView(view, R.id.bridgeWebView, "field 'bridgeWebView'");
  }

  @Override public void unbind(T target) {
    target.bridgeWebView = null;
  }
}
