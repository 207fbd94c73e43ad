/*
 * Fills the two view fields of FocusListActivity: bind looks up the centre title and the
 * pull-to-refresh list by resource id and casts each into its field, and unbind clears both
 * fields.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class FocusListActivity$$ViewBinder<T extends FocusListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes binding fail at once if either id is missing from the layout, so the
   * fields are never left null after bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mPullRefreshList = null;
  }
}
