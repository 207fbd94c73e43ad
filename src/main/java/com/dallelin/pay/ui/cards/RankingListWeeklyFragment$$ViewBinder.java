/*
 * Connects the weekly ranking fragment's six annotated view fields to views in its inflated
 * layout, and clears them again on unbind. Each field is looked up by id and then cast to the
 * field's type.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RankingListWeeklyFragment$$ViewBinder<T extends com.dallelin.pay.ui.cards.RankingListWeeklyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if the id is absent from source, so a layout
   * missing any of these six views fails here rather than later at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_ranking, "field 'tvNoRanking'");
    target.tvNoRanking = finder.castView(view, R.id.tv_no_ranking, "field 'tvNoRanking'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.lv_ranking, "field 'lvRanking'");
    target.lvRanking = finder.castView(view, R.id.lv_ranking, "field 'lvRanking'");
    view = finder.findRequiredView(source, R.id.scrollView_ranking, "field 'scrollViewRanking'");
    target.scrollViewRanking = finder.castView(view, R.id.scrollView_ranking, "field 'scrollViewRanking'");
  }

  /**
   * Nulls the same six fields that bind set, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvNoRanking = null;
    target.imgBg = null;
    target.imgAvatar = null;
    target.tvNickname = null;
    target.lvRanking = null;
    target.scrollViewRanking = null;
  }
}
