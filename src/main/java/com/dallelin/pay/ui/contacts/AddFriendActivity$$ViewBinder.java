/*
 * Looks up each required view of an AddFriendActivity by resource id, casts it and stores it in
 * the matching field. It also attaches a click listener to the network-anomaly layout that calls
 * refreshData on the activity. unbind clears the same four fields, so the activity no longer holds
 * its views.
 */
package com.dallelin.pay.ui.contacts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

public class AddFriendActivity$$ViewBinder<T extends com.dallelin.pay.ui.contacts.AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.txtCenterTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'refreshData'");
    target.llNetworkAnomaly = finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
    // The listener captures the final target, so clicks reach the bound activity, and the
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshData();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.llSearch = null;
    target.mRecyclerView = null;
    target.llNetworkAnomaly = null;
  }
}
