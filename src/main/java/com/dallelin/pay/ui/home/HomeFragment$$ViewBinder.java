/*
 * Binds eight views of the HomeFragment layout to the fragment's fields: the three tab labels, the
 * card ViewPager, and the location header's row, text, arrow icon and arrow container. bind looks
 * up each required view by id in source and casts it to the field's declared type, and unbind sets
 * the same fields back to null.
 */
package com.dallelin.pay.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallelin.pay.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids makes ButterKnife throw during
   * binding, with the field named from its description string.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_cards_tab_recommend, "field 'mTabRecommend'");
    target.mTabRecommend = finder.castView(view, R.id.home_cards_tab_recommend, "field 'mTabRecommend'");
    view = finder.findRequiredView(source, R.id.home_cards_tab_nearby, "field 'mTabNearby'");
    target.mTabNearby = finder.castView(view, R.id.home_cards_tab_nearby, "field 'mTabNearby'");
    view = finder.findRequiredView(source, R.id.home_cards_tab_circle, "field 'mTabCircle'");
    target.mTabCircle = finder.castView(view, R.id.home_cards_tab_circle, "field 'mTabCircle'");
    view = finder.findRequiredView(source, R.id.home_cards_content, "field 'mCardsFragmentPager'");
    target.mCardsFragmentPager = finder.castView(view, R.id.home_cards_content, "field 'mCardsFragmentPager'");
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'");
    target.llLocation = finder.castView(view, R.id.ll_location, "field 'llLocation'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.img_down, "field 'imgDown'");
    target.imgDown = finder.castView(view, R.id.img_down, "field 'imgDown'");
    view = finder.findRequiredView(source, R.id.rl_down, "field 'rlDown'");
    target.rlDown = finder.castView(view, R.id.rl_down, "field 'rlDown'");
  }

  /**
   * Reached through ButterKnife.unbind in HomeFragment.onDestroyView, so the fragment holds no
   * views once its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.mTabRecommend = null;
    target.mTabNearby = null;
    target.mTabCircle = null;
    target.mCardsFragmentPager = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.imgDown = null;
    target.rlDown = null;
  }
}
