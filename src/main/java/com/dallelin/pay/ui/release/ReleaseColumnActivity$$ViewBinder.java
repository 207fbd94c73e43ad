/*
 * Binds the views of a ReleaseColumnActivity for ButterKnife: bind looks up four views by id in
 * the source, casts each into the matching field on the target, and attaches a debounced click
 * handler that calls refreshData. unbind clears those same four fields. findRequiredView fails
 * when an id is absent from the layout, so each id must exist there.
 */
package com.dallelin.pay.ui.release;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

public class ReleaseColumnActivity$$ViewBinder<T extends ReleaseColumnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    // The network-anomaly view both fills a field and triggers refreshData when tapped, so its
    // lookup message names both uses.
    view = finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'refreshData'");
    target.llNetworkAnomaly = finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshData();
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener stays attached to the view.
    target.mTxtCenterTitle = null;
    target.btnRight = null;
    target.llNetworkAnomaly = null;
    target.mListView = null;
  }
}
