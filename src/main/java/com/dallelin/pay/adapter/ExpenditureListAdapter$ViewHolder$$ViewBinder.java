/*
 * Connects the eight widget fields of an ExpenditureListAdapter row holder to views in an inflated
 * item_ranking_list row, and clears them again. bind looks each view up by resource id and casts
 * it to the field's declared type, and unbind sets the same fields back to null. The holder's
 * constructor calls ButterKnife.bind, which reaches this binder, so the fields are set before
 * getView uses them.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ExpenditureListAdapter$ViewHolder$$ViewBinder<T extends ExpenditureListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the row, so
    // each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_ranking, "field 'imgRanking'");
    target.imgRanking = finder.castView(view, R.id.img_ranking, "field 'imgRanking'");
    view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.tvRanking = finder.castView(view, R.id.tv_ranking, "field 'tvRanking'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.img_money, "field 'imgMoney'");
    target.imgMoney = finder.castView(view, R.id.img_money, "field 'imgMoney'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    target.tvYuan = finder.castView(view, R.id.tv_yuan, "field 'tvYuan'");
  }

  /**
   * Clears all eight fields that bind set, releasing the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgRanking = null;
    target.tvRanking = null;
    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvType = null;
    target.imgMoney = null;
    target.tvMoney = null;
    target.tvYuan = null;
  }
}
