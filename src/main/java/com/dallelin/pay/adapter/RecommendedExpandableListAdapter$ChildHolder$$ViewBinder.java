/*
 * Looks up the five views of a recommended-person child row by resource id and stores them in the
 * matching ChildHolder fields, then clears those fields again on unbind. bind runs when
 * ChildHolder's constructor calls ButterKnife.bind, and every id is required, so a row layout
 * missing any of them fails at bind time instead of leaving a null field.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RecommendedExpandableListAdapter$ChildHolder$$ViewBinder<T extends RecommendedExpandableListAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view under source and then casts it to the field's type; the quoted
   * field name labels the error if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    target.imgIconAvatar = (ImageView) finder.castView(view, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = (TextView) finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_corpName, "field 'tvCorpName'");
    target.tvCorpName = (TextView) finder.castView(view, R.id.tv_corpName, "field 'tvCorpName'");
    view = finder.findRequiredView(source, R.id.img_boss, "field 'imgBoss'");
    target.imgBoss = (ImageView) finder.castView(view, R.id.img_boss, "field 'imgBoss'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.imgIconAvatar = null;
    target.tvNickname = null;
    target.tvPosition = null;
    target.tvCorpName = null;
    target.imgBoss = null;
  }
}
