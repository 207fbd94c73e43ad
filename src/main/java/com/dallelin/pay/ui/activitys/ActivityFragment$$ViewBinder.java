/*
 * Copies views from an inflated layout into ActivityFragment's package-private fields through
 * ButterKnife, and clears them again. bind looks up each of the five ids on the source and casts
 * it to the field's declared type; unbind nulls the same five fields so the fragment no longer
 * holds its view references.
 */
package com.dallelin.pay.ui.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CusPtrFrameLayout;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes binding fail instead of
   * leaving a field null; the quoted field name appears in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_activitys, "field 'mLvActivitys'");
    target.mLvActivitys = finder.castView(view, R.id.lv_activitys, "field 'mLvActivitys'");
    view = finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'ptrResultListViewLayout'");
    target.ptrResultListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'ptrResultListViewLayout'");
    view = finder.findRequiredView(source, R.id.llBackView, "field 'llBackView'");
    target.llBackView = finder.castView(view, R.id.llBackView, "field 'llBackView'");
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'");
    target.tvNull = finder.castView(view, R.id.tv_null, "field 'tvNull'");
  }

  @Override public void unbind(T target) {
    target.mLvActivitys = null;
    target.ptrResultListViewLayout = null;
    target.llBackView = null;
    target.txtCenterTitle = null;
    target.tvNull = null;
  }
}
