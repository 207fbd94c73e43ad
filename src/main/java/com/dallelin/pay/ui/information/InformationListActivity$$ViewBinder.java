/*
 * Binds five views of the information list screen to the activity's fields, and wires the
 * network-anomaly layout to its reload method. Each view is looked up in source by resource id and
 * cast to its field's type, and unbind clears those fields again.
 */
package com.dallelin.pay.ui.information;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.PagingListView;

public class InformationListActivity$$ViewBinder<T extends InformationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing. The quoted description names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // The description names both the field and the click method, since this one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.ll_network_anomaly, "field 'llNetworkAnomaly' and method 'requestListData'");
    target.llNetworkAnomaly = finder.castView(view, R.id.ll_network_anomaly, "field 'llNetworkAnomaly'");
    // DebouncingOnClickListener drops clicks that come in too fast after one another, so a rapid
    // double tap on the retry area does not start two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.requestListData();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views. Calls that come in after
    // unbind must therefore tolerate null, as refreshFinish and loadingFinish do.
    target.mTxtCenterTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.llEmpty = null;
    target.llNetworkAnomaly = null;
  }
}
