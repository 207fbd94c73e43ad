/*
 * Binds FanSpeakerActivity's four view fields to the views with matching ids through ButterKnife,
 * and clears them again. bind looks up each id as a required view, so a layout that lacks one of
 * these ids fails during binding instead of leaving a null field. castView then converts each view
 * to the field's declared type, and unbind sets the same four fields back to null so the activity
 * no longer holds its views.
 */
package com.dallelin.pay.ui.news;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;

public class FanSpeakerActivity$$ViewBinder<T extends com.dallelin.pay.ui.news.FanSpeakerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.txtCenterTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'"), R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.tvNoMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_message, "field 'tvNoMessage'"), R.id.tv_no_message, "field 'tvNoMessage'");
    target.pullRefreshList = finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'"), R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.lvFanSpeaker = finder.castView((View) finder.findRequiredView(source, R.id.lv_fan_speaker, "field 'lvFanSpeaker'"), R.id.lv_fan_speaker, "field 'lvFanSpeaker'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.tvNoMessage = null;
    target.pullRefreshList = null;
    target.lvFanSpeaker = null;
  }
}
