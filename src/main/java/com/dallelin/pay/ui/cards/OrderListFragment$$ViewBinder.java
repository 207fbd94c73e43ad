/*
 * Binds the single pull-to-refresh list of an OrderListFragment view into mPullRefreshList,
 * failing through findRequiredView if the id is absent; unbind nulls that field so the fragment no
 * longer holds the view.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;

public class OrderListFragment$$ViewBinder<T extends com.dallelin.pay.ui.cards.OrderListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.<PullToRefreshListView>castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override
  public void unbind(T target) {
    target.mPullRefreshList = null;
  }
}
