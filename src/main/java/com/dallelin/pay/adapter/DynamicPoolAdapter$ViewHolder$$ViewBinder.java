/*
 * Binds the five post-row views of DynamicPoolAdapter.ViewHolder, from imgAvatar to imgPhoto, and
 * releases them. bind finds each required view by id in the source and casts it, and fails with
 * the quoted field description if a view is missing or of another type. unbind nulls all five
 * fields so the holder lets go of the row's views.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class DynamicPoolAdapter$ViewHolder$$ViewBinder<T extends DynamicPoolAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.imgPhoto = null;
  }
}
