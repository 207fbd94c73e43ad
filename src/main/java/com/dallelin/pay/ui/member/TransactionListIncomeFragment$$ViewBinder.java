/*
 * Looks up the empty-state text, the empty-state layout and the refreshable list of a
 * TransactionListIncomeFragment's view by id and stores them in its fields; unbind nulls them
 * again.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class TransactionListIncomeFragment$$ViewBinder<T extends TransactionListIncomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails binding with the quoted
   * field name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_news, "field 'tvNoNews'");
    target.tvNoNews = finder.castView(view, R.id.tv_no_news, "field 'tvNoNews'");
    view = finder.findRequiredView(source, R.id.ly_no_news, "field 'lyNoNews'");
    target.lyNoNews = finder.castView(view, R.id.ly_no_news, "field 'lyNoNews'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  /**
   * Clearing the fields lets the fragment let go of its views after ButterKnife.unbind in
   * onDestroyView.
   */
  @Override public void unbind(T target) {
    target.tvNoNews = null;
    target.lyNoNews = null;
    target.mPullRefreshList = null;
  }
}
