/*
 * Binds the fragment's pull-to-refresh list by id into mPullRefreshList, failing with the quoted
 * field name if the view is missing or of another type, and clears that field again in unbind.
 */
package com.dallelin.pay.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;

public class ServiceListFragment$$ViewBinder<T extends ServiceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.<PullToRefreshListView>castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
  }
}
