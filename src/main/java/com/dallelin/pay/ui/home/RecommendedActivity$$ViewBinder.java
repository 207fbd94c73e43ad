/*
 * Wires RecommendedActivity to its layout. bind finds the empty-list text, the centre title and
 * the recommended list by id in source, casts each to its field type and stores it on the target.
 * unbind sets all three fields back to null so the activity no longer holds the views.
 */
package com.dallelin.pay.ui.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RecommendedActivity$$ViewBinder<T extends RecommendedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_message, "field 'tvNoMessage'");
    target.tvNoMessage = finder.castView(view, R.id.tv_no_message, "field 'tvNoMessage'");
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.lv_recommended, "field 'lvRecommended'");
    target.lvRecommended = finder.castView(view, R.id.lv_recommended, "field 'lvRecommended'");
  }

  @Override
  public void unbind(T target) {
    target.tvNoMessage = null;
    target.txtCenterTitle = null;
    target.lvRecommended = null;
  }
}
