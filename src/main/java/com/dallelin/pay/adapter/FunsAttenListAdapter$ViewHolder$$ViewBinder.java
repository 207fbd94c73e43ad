/*
 * Binds the icon, name and chat views of a FunsAttenListAdapter row holder to their fields,
 * failing with a message naming the field if an id is missing. unbind sets all three fields back
 * to null.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class FunsAttenListAdapter$ViewHolder$$ViewBinder<T extends FunsAttenListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.funs_icon, "field 'mFunsIcon'");
    target.mFunsIcon = finder.castView(view, R.id.funs_icon, "field 'mFunsIcon'");
    view = finder.findRequiredView(source, R.id.funs_name, "field 'mFunsName'");
    target.mFunsName = finder.castView(view, R.id.funs_name, "field 'mFunsName'");
    // tv_chat must be present in the row layout too, because this lookup is required, even though
    // getView may hide the view.
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'mTvChat'");
    target.mTvChat = finder.castView(view, R.id.tv_chat, "field 'mTvChat'");
  }

  @Override public void unbind(T target) {
    target.mFunsIcon = null;
    target.mFunsName = null;
    target.mTvChat = null;
  }
}
