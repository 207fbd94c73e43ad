/*
 * Binds PartnerActivity's single web view field by resource id and sets it back to null in unbind;
 * the quoted field name labels the error raised if the view is missing or mistyped.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class PartnerActivity$$ViewBinder<T extends PartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bridgeWebView, "field 'bridgeWebView'");
    target.bridgeWebView = finder.castView(view, R.id.bridgeWebView, "field 'bridgeWebView'");
  }

  @Override public void unbind(T target) {
    target.bridgeWebView = null;
  }
}
