/*
 * Fills the two view fields of IndustryActivity from the layout: bind looks up the centre title
 * and the pull-to-refresh list by resource id and casts each into its field, and unbind clears
 * both fields again.
 */
package com.dallelin.pay.ui.industry;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class IndustryActivity$$ViewBinder<T extends IndustryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so binding fails at once if the layout lacks either id
   * rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.pullRefreshList = null;
  }
}
