/*
 * Stores the single text_tag view of a tag row in TagAdapter.HoldView.textTag when bound and
 * clears that field on unbind; a missing or mistyped id fails with the field's name.
 */
package com.dallelin.pay.ui.card;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class TagAdapter$HoldView$$ViewBinder<T extends TagAdapter.HoldView> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tag, "field 'textTag'");
    target.textTag = finder.castView(view, R.id.text_tag, "field 'textTag'");
  }

  @Override
  public void unbind(T target) {
    target.textTag = null;
  }
}
