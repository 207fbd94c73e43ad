/*
 * Looks up the refreshable list, the empty-state text and the empty-state layout of a
 * TransactionListFragment's view by id and puts them into its fields; unbind clears those fields.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class TransactionListFragment$$ViewBinder<T extends TransactionListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a missing id stops binding with the quoted field name in the error;
   * the layout must keep all three ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    view = finder.findRequiredView(source, R.id.tv_no_news, "field 'tvNoNews'");
    target.tvNoNews = finder.castView(view, R.id.tv_no_news, "field 'tvNoNews'");
    view = finder.findRequiredView(source, R.id.ly_no_news, "field 'lyNoNews'");
    target.lyNoNews = finder.castView(view, R.id.ly_no_news, "field 'lyNoNews'");
  }

  /**
   * Nulling the fields releases the views once the fragment calls ButterKnife.unbind in
   * onDestroyView.
   */
  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
    target.tvNoNews = null;
    target.lyNoNews = null;
  }
}
