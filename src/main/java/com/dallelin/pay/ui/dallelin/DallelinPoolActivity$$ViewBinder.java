/*
 * Binds the three views that DallelinPoolActivity uses: the centre title, the dynamic tab label
 * and the pager. Each one is looked up by id in the source and cast to its field's type. unbind
 * clears the same three fields so the activity no longer holds the views.
 */
package com.dallelin.pay.ui.dallelin;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class DallelinPoolActivity$$ViewBinder<T extends DallelinPoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, rather than leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic'");
    target.tvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'tvDynamic'");
    view = finder.findRequiredView(source, R.id.ranking_list, "field 'rankingList'");
    target.rankingList = finder.castView(view, R.id.ranking_list, "field 'rankingList'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.tvDynamic = null;
    target.rankingList = null;
  }
}
