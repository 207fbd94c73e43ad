/*
 * Copies a DynamicOptionBarAdapter row's icon and label views into the holder's ivIcon and
 * tvOption fields, failing if either id is missing. unbind sets both fields back to null.
 */
package com.dallelin.pay.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class DynamicOptionBarAdapter$ViewHolder$$ViewBinder<T extends DynamicOptionBarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tvOption'");
    target.tvOption = finder.castView(view, R.id.tv_option, "field 'tvOption'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvOption = null;
  }
}
