/*
 * Binds the hot fragment's swipe layout, recycler view, empty panel and network-anomaly panel into
 * its fields. It attaches a debounced retry click to the anomaly panel and clears the four fields
 * on unbind. Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind
 * time with a message naming the field.
 */
package com.dallelin.pay.ui.bbhui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

public class HotFragment$$ViewBinder<T extends com.dallelin.pay.ui.bbhui.HotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'requestListData'");
    target.llNetworkAnomaly = finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
    // A tap on the anomaly panel calls the fragment's requestListData to retry the load; the
    // listener stays on the view after unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestListData();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llEmpty = null;
    target.llNetworkAnomaly = null;
  }
}
