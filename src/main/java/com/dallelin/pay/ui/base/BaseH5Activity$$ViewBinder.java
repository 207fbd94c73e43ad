/*
 * Binds the five views BaseH5Activity declares with @Bind to views found in the given source, and
 * wires the network-anomaly view's click to requestListData; unbind clears those same fields so
 * the activity no longer holds the views.
 */
package com.dallelin.pay.ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

public class BaseH5Activity$$ViewBinder<T extends BaseH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup: findRequiredView is given a field description that
    // appears in its failure message, and castView converts the view to each field's declared
    // type.
    View view;
    view = finder.findRequiredView(source, R.id.pb_horizontal, "field 'pbHorizontal'");
    target.pbHorizontal = finder.castView(view, R.id.pb_horizontal, "field 'pbHorizontal'");
    view = finder.findRequiredView(source, R.id.bridge_web_view, "field 'mBridgeWebView'");
    target.mBridgeWebView = finder.castView(view, R.id.bridge_web_view, "field 'mBridgeWebView'");
    view = finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'requestListData'");
    target.llNetworkAnomaly = finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
    // DebouncingOnClickListener forwards taps to doClick, so taps in quick succession are filtered
    // before they reach requestListData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestListData();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_loading_view, "field 'llLoadingView'");
    target.llLoadingView = finder.castView(view, R.id.ll_loading_view, "field 'llLoadingView'");
    view = finder.findRequiredView(source, R.id.tv_loading_text, "field 'tvLoadingText'");
    target.tvLoadingText = finder.castView(view, R.id.tv_loading_text, "field 'tvLoadingText'");
  }

  @Override
  public void unbind(T target) {
    target.pbHorizontal = null;
    target.mBridgeWebView = null;
    target.llNetworkAnomaly = null;
    target.llLoadingView = null;
    target.tvLoadingText = null;
  }
}
