/*
 * Binds the single text_item view of a FilterPopupAdapter row holder to its textItem field,
 * failing with a message if the id is missing, and sets the field back to null on unbind.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class FilterPopupAdapter$HoldView$$ViewBinder<T extends FilterPopupAdapter.HoldView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_item, "field 'textItem'");
    target.textItem = finder.castView(view, R.id.text_item, "field 'textItem'");
  }

  @Override public void unbind(T target) {
    target.textItem = null;
  }
}
