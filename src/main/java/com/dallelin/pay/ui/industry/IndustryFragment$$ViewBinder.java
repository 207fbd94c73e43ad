/*
 * Fills the one view field of IndustryFragment: bind looks up the industry type grid by resource
 * id and casts it into mIndustryTypeGrid, and unbind sets that field back to null.
 */
package com.dallelin.pay.ui.industry;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class IndustryFragment$$ViewBinder<T extends IndustryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.industry_type_grid, "field 'mIndustryTypeGrid'");
    target.mIndustryTypeGrid = finder.castView(view, R.id.industry_type_grid, "field 'mIndustryTypeGrid'");
  }

  @Override public void unbind(T target) {
    target.mIndustryTypeGrid = null;
  }
}
