/*
 * Binds the centre title and the pull-to-refresh list that RobDallelinUserActivity uses, looking
 * each one up by id and casting it to its field's type. unbind sets both fields back to null.
 */
package com.dallelin.pay.ui.dallelin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;

public class RobDallelinUserActivity$$ViewBinder<T extends RobDallelinUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    // A missing id fails here, naming the field, rather than leaving it null.
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.pullRefreshList = null;
  }
}
