/*
 * Binds the two views that SupportListActivity uses, the title text and the pull-to-refresh list,
 * by resource id into its package-visible fields. unbind clears the same two fields.
 */
package com.dallelin.pay.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;

public class SupportListActivity$$ViewBinder<T extends com.dallelin.pay.ui.home.SupportListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
  }

  /**
   * This nulls exactly the fields that bind set, so both lists must change together when a bound
   * view is added or removed.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.pullRefreshList = null;
  }
}
