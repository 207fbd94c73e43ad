/*
 * Generated ButterKnife binder that looks up three views of a HelpActivity by resource id, casts
 * each to its field's type and stores it, then clears the same fields on unbind.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout lacking any of
    // these views fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.rl_top_title_bar, "field 'rlTopTitleBar'");
    target.rlTopTitleBar = finder.castView(view, R.id.rl_top_title_bar, "field 'rlTopTitleBar'");
    view = finder.findRequiredView(source, R.id.bridgeWebView, "field 'bridgeWebView'");
    target.bridgeWebView = finder.castView(view, R.id.bridgeWebView, "field 'bridgeWebView'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.rlTopTitleBar = null;
    target.bridgeWebView = null;
  }
}
