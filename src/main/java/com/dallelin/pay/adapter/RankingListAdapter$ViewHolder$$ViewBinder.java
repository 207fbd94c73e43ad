/*
 * Fills the six view fields of a RankingListAdapter.ViewHolder from an inflated row, and clears
 * them again in unbind. ButterKnife.bind(holder, view), called in the holder's constructor,
 * reaches bind through this class's name. Each field is looked up by its layout id and then cast
 * to the field's declared type.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RankingListAdapter$ViewHolder$$ViewBinder<T extends RankingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field description when the row lacks this
    // id, so the row layout must contain all six ids.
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
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
  }

  @Override public void unbind(T target) {
    target.imgRanking = null;
    target.tvRanking = null;
    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvType = null;
    target.tvMoney = null;
  }
}
