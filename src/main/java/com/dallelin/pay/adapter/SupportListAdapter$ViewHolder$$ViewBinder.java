/*
 * Binds the avatar, gender icon and nickname fields of a SupportListAdapter.ViewHolder to views in
 * an inflated row by layout id, casting each to its field's type, and unbind nulls them.
 * findRequiredView fails with the quoted field description when an id is missing from the row.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class SupportListAdapter$ViewHolder$$ViewBinder<T extends SupportListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.img_sex, "field 'imgSex'");
    target.imgSex = finder.castView(view, R.id.img_sex, "field 'imgSex'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.imgSex = null;
    target.tvNickname = null;
  }
}
