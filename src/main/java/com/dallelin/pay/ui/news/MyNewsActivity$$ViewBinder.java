/*
 * Binds MyNewsActivity's title, message list and empty-state text fields to the views with
 * matching ids through ButterKnife. Each field is looked up as a required view, so a missing id
 * fails during binding, and unbind sets all three fields back to null.
 */
package com.dallelin.pay.ui.news;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class MyNewsActivity$$ViewBinder<T extends com.dallelin.pay.ui.news.MyNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.txtCenterTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'"), R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.lvMsg = finder.castView((View) finder.findRequiredView(source, R.id.lv_msg, "field 'lvMsg'"), R.id.lv_msg, "field 'lvMsg'");
    target.tvNoMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_message, "field 'tvNoMessage'"), R.id.tv_no_message, "field 'tvNoMessage'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.lvMsg = null;
    target.tvNoMessage = null;
  }
}
