/*
 * Connects six views of the ranking screen layout to fields of an ExpenditureListActivity, and
 * later clears them. bind looks up each view by its resource ID in the given source, casts it to
 * the field's type and stores it in the target. unbind sets the same six fields back to null,
 * dropping the references to the views once they are no longer in use.
 */
package com.dallelin.pay.ui.cards;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ExpenditureListActivity$$ViewBinder<T extends com.dallelin.pay.ui.cards.ExpenditureListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing ID stops the bind with an error that
   * names the field, and castView reports a view of the wrong type the same way. Fields bound
   * before such a failure keep their values, because the steps run in order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = (TextView) finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_on_day_list, "field 'tvOnDayList'");
    target.tvOnDayList = (TextView) finder.castView(view, R.id.tv_on_day_list, "field 'tvOnDayList'");
    view = finder.findRequiredView(source, R.id.tv_weekly_chart_list, "field 'tvWeeklyChartList'");
    target.tvWeeklyChartList = (TextView) finder.castView(view, R.id.tv_weekly_chart_list, "field 'tvWeeklyChartList'");
    view = finder.findRequiredView(source, R.id.tv_total_list, "field 'tvTotalList'");
    target.tvTotalList = (TextView) finder.castView(view, R.id.tv_total_list, "field 'tvTotalList'");
    view = finder.findRequiredView(source, R.id.expenditure_list, "field 'expenditureList'");
    target.expenditureList = (ViewPager) finder.castView(view, R.id.expenditure_list, "field 'expenditureList'");
    view = finder.findRequiredView(source, R.id.llRightMoreImage, "field 'llRightMoreImage'");
    target.llRightMoreImage = (LinearLayout) finder.castView(view, R.id.llRightMoreImage, "field 'llRightMoreImage'");
  }

  /**
   * Clears exactly the six fields that bind set, so the target holds no view references
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.tvOnDayList = null;
    target.tvWeeklyChartList = null;
    target.tvTotalList = null;
    target.expenditureList = null;
    target.llRightMoreImage = null;
  }
}
