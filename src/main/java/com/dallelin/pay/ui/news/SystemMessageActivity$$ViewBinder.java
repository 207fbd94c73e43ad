/*
 * Wires the title, pull-to-refresh list and empty-state fields of SystemMessageActivity to views
 * in a given source, and clears them again. bind finds each view by resource id through the
 * ButterKnife Finder and fails with the quoted field name if a required view is absent. unbind
 * nulls all three fields.
 */
package com.dallelin.pay.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class SystemMessageActivity$$ViewBinder<T extends com.dallelin.pay.ui.news.SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txtCenterTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'"), R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.pullRefreshList = finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'"), R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.tvNoMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_message, "field 'tvNoMessage'"), R.id.tv_no_message, "field 'tvNoMessage'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.pullRefreshList = null;
    target.tvNoMessage = null;
  }
}
