/*
 * Binds the fragment's pull-to-refresh list field to the view with id pull_refresh_list in bind,
 * and nulls that field in unbind so the fragment stops holding the view.
 */
package com.dallelin.pay.ui.privilege;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;

public class HasRecommendedFragment$$ViewBinder<T extends HasRecommendedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name if the id is missing from source, and
    // castView then checks that the view has the field's type.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
  }
}
