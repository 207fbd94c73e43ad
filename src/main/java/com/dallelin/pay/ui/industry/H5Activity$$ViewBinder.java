/*
 * Binds H5Activity's required web view field from R.id.webView during setup and sets it back to
 * null on unbind.
 */
package com.dallelin.pay.ui.industry;

import android.view.View;

import com.dallelin.pay.R;

public class H5Activity$$ViewBinder<T extends com.dallelin.pay.ui.industry.H5Activity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
