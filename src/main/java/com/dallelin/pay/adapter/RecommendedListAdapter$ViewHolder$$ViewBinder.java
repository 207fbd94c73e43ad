/*
 * Binds the five view fields of a RecommendedListAdapter.ViewHolder to views in an inflated row,
 * and unbind sets them back to null. Each field is found by its layout id and cast to its declared
 * type. findRequiredView fails with the quoted field description if an id is missing, so the row
 * layout must hold all five.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RecommendedListAdapter$ViewHolder$$ViewBinder<T extends RecommendedListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    target.imgIconAvatar = finder.castView(view, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_corpName, "field 'tvCorpName'");
    target.tvCorpName = finder.castView(view, R.id.tv_corpName, "field 'tvCorpName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.img_boss, "field 'imgBoss'");
    target.imgBoss = finder.castView(view, R.id.img_boss, "field 'imgBoss'");
  }

  /**
   * Clearing the fields means the holder no longer keeps those views reachable once it is unbound.
   */
  @Override public void unbind(T target) {
    target.imgIconAvatar = null;
    target.tvNickname = null;
    target.tvCorpName = null;
    target.tvPosition = null;
    target.imgBoss = null;
  }
}
