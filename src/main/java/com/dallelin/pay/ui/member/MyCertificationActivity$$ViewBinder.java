/*
 * Butter Knife binder for MyCertificationActivity: bind finds the two web views by id, raising an
 * error that names the field if either is missing, and stores them cast into the activity's
 * fields; unbind sets both back to null.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dallelin.pay.R;
import com.dallelin.pay.view.QSWebView;

public class MyCertificationActivity$$ViewBinder<T extends com.dallelin.pay.ui.member.MyCertificationActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.bridgeWebView, "field 'bridgeWebView'");
    target.bridgeWebView = finder.castView(view, R.id.bridgeWebView, "field 'bridgeWebView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.bridgeWebView = null;
  }
}
