/*
 * Attaches MyCollectActivity's title, its two tab labels and its pager field to views in the
 * layout. bind resolves each id through the finder against source, requiring the view to exist and
 * casting it to the field type. unbind clears all four fields, so any use of them after unbind
 * finds null.
 */
package com.dallelin.pay.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class MyCollectActivity$$ViewBinder<T extends com.dallelin.pay.ui.my.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_information, "field 'tvInformation'");
    target.tvInformation = finder.castView(view, R.id.tv_information, "field 'tvInformation'");
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic'");
    target.tvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'tvDynamic'");
    // The pager field must be a ViewPager, since the activity sets its adapter and listener;
    // castView checks the type here.
    view = finder.findRequiredView(source, R.id.ranking_list, "field 'rankingList'");
    target.rankingList = finder.castView(view, R.id.ranking_list, "field 'rankingList'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.tvInformation = null;
    target.tvDynamic = null;
    target.rankingList = null;
  }
}
