/*
 * Connects the six view fields of the daily ranking fragment to views in its inflated layout, and
 * releases them again. bind fills the fields and unbind clears the same six, so the fragment keeps
 * no view references once the layout is gone.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.MyListView;

public class RankingListDayFragment$$ViewBinder<T extends com.dallelin.pay.ui.cards.RankingListDayFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, so an id missing from the layout makes binding
     * fail instead of leaving a null field. castView then checks the view against the field's
     * type, which is MyListView for the ranking list.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imgBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'"), R.id.img_bg, "field 'imgBg'");
        target.imgAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'"), R.id.img_avatar, "field 'imgAvatar'");
        target.tvNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
        target.lvRanking = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_ranking, "field 'lvRanking'"), R.id.lv_ranking, "field 'lvRanking'");
        target.tvNoRanking = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_ranking, "field 'tvNoRanking'"), R.id.tv_no_ranking, "field 'tvNoRanking'");
        target.scrollViewRanking = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView_ranking, "field 'scrollViewRanking'"), R.id.scrollView_ranking, "field 'scrollViewRanking'");
    }

    /**
     * Clears exactly the fields that bind set; ButterKnife.unbind in the fragment's onDestroyView
     * reaches this method.
     */
    @Override public void unbind(T target) {
        target.imgBg = null;
        target.imgAvatar = null;
        target.tvNickname = null;
        target.lvRanking = null;
        target.tvNoRanking = null;
        target.scrollViewRanking = null;
    }
}
