/*
 * Wires the three view fields of PendingTreatmentMatterActivity to views found in a given source,
 * and clears them again. bind looks up each view by its resource id through the ButterKnife Finder
 * and fails with the quoted field name if a required view is missing. unbind sets all three fields
 * back to null.
 */
package com.dallelin.pay.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class PendingTreatmentMatterActivity$$ViewBinder<T extends com.dallelin.pay.ui.news.PendingTreatmentMatterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txtCenterTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'"), R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.lvMatter = finder.castView((View) finder.findRequiredView(source, R.id.lv_matter, "field 'lvMatter'"), R.id.lv_matter, "field 'lvMatter'");
    target.tvNoMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_message, "field 'tvNoMessage'"), R.id.tv_no_message, "field 'tvNoMessage'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.lvMatter = null;
    target.tvNoMessage = null;
  }
}
