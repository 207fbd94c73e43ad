/*
 * Wires the title, message list and empty-state fields of ZanMsgActivity to views in a given
 * source, and clears them again. bind looks up each view by resource id through the ButterKnife
 * Finder and fails with the quoted field name if a required view is missing. unbind nulls all
 * three.
 */
package com.dallelin.pay.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ZanMsgActivity$$ViewBinder<T extends com.dallelin.pay.ui.news.ZanMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
