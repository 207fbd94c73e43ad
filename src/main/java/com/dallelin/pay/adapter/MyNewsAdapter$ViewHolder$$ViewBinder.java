/*
 * Fills the five view fields of MyNewsAdapter.ViewHolder from one row by id. Each lookup must
 * succeed, and each view is cast to its field's type. unbind nulls the same five fields.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class MyNewsAdapter$ViewHolder$$ViewBinder<T extends MyNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name only labels the error if an id is missing or a view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvPrompt = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
