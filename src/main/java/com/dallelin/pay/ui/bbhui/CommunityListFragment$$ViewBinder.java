/*
 * Wires the community list fragment's views and click handlers into its fields. bind looks up each
 * required view by id, casts it into the matching target field and attaches debounced click
 * listeners that call back into the fragment. unbind clears the fields again. bind must run before
 * the fragment reads any of these fields, and findRequiredView fails with a message naming the
 * field if an id is absent from the layout.
 */
package com.dallelin.pay.ui.bbhui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

public class CommunityListFragment$$ViewBinder<T extends com.dallelin.pay.ui.bbhui.CommunityListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // The network-anomaly view is stored in a field and also made clickable, so one lookup serves
    // both. A tap retries the list load through requestListData.
    view = finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'requestListData'");
    target.llNetworkAnomaly = finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestListData();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_please_login, "field 'llPleaseLogIn'");
    target.llPleaseLogIn = finder.castView(view, R.id.ll_please_login, "field 'llPleaseLogIn'");
    // The login button only gets a listener and is not stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_login_btn, "method 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginBtn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five bound fields are nulled; the click listeners stay attached to the views
    // themselves.
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.llEmpty = null;
    target.llNetworkAnomaly = null;
    target.llPleaseLogIn = null;
  }
}
