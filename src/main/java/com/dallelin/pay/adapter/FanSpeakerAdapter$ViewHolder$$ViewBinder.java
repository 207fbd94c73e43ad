/*
 * Fills the six view fields of a FanSpeakerAdapter row holder from an inflated item_fan_speaker
 * row and clears them on unbind. Each lookup uses findRequiredView, which fails with a message
 * naming the field if the id is missing. Every field except side is also cast to its declared
 * type.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class FanSpeakerAdapter$ViewHolder$$ViewBinder<T extends FanSpeakerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.tv_nickname_time, "field 'tvNicknameTime'");
    target.tvNicknameTime = finder.castView(view, R.id.tv_nickname_time, "field 'tvNicknameTime'");
    view = finder.findRequiredView(source, R.id.side, "field 'side'");
    // side is declared as a plain View, so the found view is assigned without a cast.
    target.side = view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * Resets each of the six fields to null, releasing the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgClose = null;
    target.tvNicknameTime = null;
    target.side = null;
    target.imgAvatar = null;
    target.tvContent = null;
  }
}
