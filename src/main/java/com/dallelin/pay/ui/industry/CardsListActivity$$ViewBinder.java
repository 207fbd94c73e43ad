/*
 * Copies the two views CardsListActivity needs from its layout into its fields: the center title
 * text and the pull-to-refresh list. Binding fails if either id is missing. Unbind sets both
 * fields back to null.
 */
package com.dallelin.pay.ui.industry;

import android.view.View;

import com.dallelin.pay.R;

public class CardsListActivity$$ViewBinder<T extends com.dallelin.pay.ui.industry.CardsListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.pullRefreshList = null;
  }
}
