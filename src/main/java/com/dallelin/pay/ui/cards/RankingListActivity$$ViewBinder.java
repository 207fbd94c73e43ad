/*
 * Binds the six annotated views of RankingListActivity. bind looks up each required view by id in
 * the source and casts it into the matching field of the target. unbind sets all six fields back
 * to null, which drops the activity's references to the views.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RankingListActivity$$ViewBinder<T extends RankingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description, which ButterKnife uses to name the field if the
    // required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_on_day_list, "field 'tvOnDayList'");
    target.tvOnDayList = finder.castView(view, R.id.tv_on_day_list, "field 'tvOnDayList'");
    view = finder.findRequiredView(source, R.id.tv_weekly_chart_list, "field 'tvWeeklyChartList'");
    target.tvWeeklyChartList = finder.castView(view, R.id.tv_weekly_chart_list, "field 'tvWeeklyChartList'");
    view = finder.findRequiredView(source, R.id.tv_total_list, "field 'tvTotalList'");
    target.tvTotalList = finder.castView(view, R.id.tv_total_list, "field 'tvTotalList'");
    view = finder.findRequiredView(source, R.id.ranking_list, "field 'rankingList'");
    target.rankingList = finder.castView(view, R.id.ranking_list, "field 'rankingList'");
    view = finder.findRequiredView(source, R.id.llRightMoreImage, "field 'llRightMoreImage'");
    target.llRightMoreImage = finder.castView(view, R.id.llRightMoreImage, "field 'llRightMoreImage'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears exactly the six fields that bind set.
    target.txtCenterTitle = null;
    target.tvOnDayList = null;
    target.tvWeeklyChartList = null;
    target.tvTotalList = null;
    target.rankingList = null;
    target.llRightMoreImage = null;
  }
}
