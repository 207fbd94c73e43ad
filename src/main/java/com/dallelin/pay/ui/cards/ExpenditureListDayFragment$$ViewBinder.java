/*
 * Connects six views of the ranking page layout to fields of an ExpenditureListDayFragment: the
 * empty-state text, the header background, avatar and nickname, the ranking list, and the scroll
 * view around them. bind finds each view by its resource ID in the source and casts it to the
 * field's type. unbind sets all six fields back to null.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.MyListView;

public class ExpenditureListDayFragment$$ViewBinder<T extends com.dallelin.pay.ui.cards.ExpenditureListDayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing ID or a view of another type stops binding with an error that names the field. The
   * list is cast to MyListView, so the layout must use that class for lv_ranking.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_ranking, "field 'tvNoRanking'");
    target.tvNoRanking = (TextView) finder.castView(view, R.id.tv_no_ranking, "field 'tvNoRanking'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = (ImageView) finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.lv_ranking, "field 'lvRanking'");
    target.lvRanking = (MyListView) finder.castView(view, R.id.lv_ranking, "field 'lvRanking'");
    view = finder.findRequiredView(source, R.id.scrollView_ranking, "field 'scrollViewRanking'");
    target.scrollViewRanking = (ScrollView) finder.castView(view, R.id.scrollView_ranking, "field 'scrollViewRanking'");
  }

  @Override public void unbind(T target) {
    target.tvNoRanking = null;
    target.imgBg = null;
    target.imgAvatar = null;
    target.tvNickname = null;
    target.lvRanking = null;
    target.scrollViewRanking = null;
  }
}
