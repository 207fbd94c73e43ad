/*
 * Binds IndustryListActivity's required center title text view from R.id.txtCenterTitle and clears
 * the field on unbind. This lets the activity set its title right after setup.
 */
package com.dallelin.pay.ui.industry;

import android.view.View;

import com.dallelin.pay.R;

public class IndustryListActivity$$ViewBinder<T extends com.dallelin.pay.ui.industry.IndustryListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
  }

  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
  }
}
