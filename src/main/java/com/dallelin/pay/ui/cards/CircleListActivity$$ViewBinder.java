/*
 * Fills and clears the activity's title text and its pull-to-refresh list; findRequiredView makes
 * a layout that lacks either id fail at binding, naming the quoted field.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CircleListActivity$$ViewBinder<T extends com.dallelin.pay.ui.cards.CircleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txtCenterTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'"), R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.pullRefreshList = finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'"), R.id.pull_refresh_list, "field 'pullRefreshList'");
  }

  /**
   * Sets both views back to null so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.pullRefreshList = null;
  }
}
