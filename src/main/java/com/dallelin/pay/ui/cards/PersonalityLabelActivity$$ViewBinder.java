/*
 * Wires the four views named by PersonalityLabelActivity's @Bind fields. For each id, bind looks
 * the view up in source with findRequiredView, casts it with castView and assigns it to the target
 * field. The quoted string names the field in the error raised when an id is missing.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class PersonalityLabelActivity$$ViewBinder<T extends PersonalityLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.llBackView, "field 'llBackView'");
    target.llBackView = finder.castView(view, R.id.llBackView, "field 'llBackView'");
  }

  /**
   * Clears all four fields that bind set, so the target no longer holds those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.viewPager = null;
    target.btnRight = null;
    target.llBackView = null;
  }
}
