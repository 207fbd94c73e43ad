/*
 * Fills and clears CircleFragment's single pull-to-refresh list field; findRequiredView makes a
 * layout without pull_refresh_list fail as soon as the fragment binds.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CircleFragment$$ViewBinder<T extends com.dallelin.pay.ui.cards.CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field name in the message identifies the view in the failure.
    target.pullRefreshList = finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'"), R.id.pull_refresh_list, "field 'pullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.pullRefreshList = null;
  }
}
