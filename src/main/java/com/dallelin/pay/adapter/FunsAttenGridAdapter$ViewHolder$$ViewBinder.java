/*
 * Binds the icon and name views of a FunsAttenGridAdapter cell holder to mFunsIcon and mFunsName,
 * failing with a message naming the field if an id is missing. unbind sets both fields back to
 * null.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class FunsAttenGridAdapter$ViewHolder$$ViewBinder<T extends FunsAttenGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.funs_icon, "field 'mFunsIcon'");
    target.mFunsIcon = finder.castView(view, R.id.funs_icon, "field 'mFunsIcon'");
    view = finder.findRequiredView(source, R.id.funs_name, "field 'mFunsName'");
    target.mFunsName = finder.castView(view, R.id.funs_name, "field 'mFunsName'");
  }

  @Override public void unbind(T target) {
    target.mFunsIcon = null;
    target.mFunsName = null;
  }
}
