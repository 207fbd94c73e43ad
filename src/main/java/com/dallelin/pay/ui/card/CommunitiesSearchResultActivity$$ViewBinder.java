/*
 * Looks up the title text, pull-to-refresh frame, list and empty view of
 * CommunitiesSearchResultActivity by resource id and stores them in its fields. All four lookups
 * are required, so a layout missing any of these ids fails binding with that field's name.
 */
package com.dallelin.pay.ui.card;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommunitiesSearchResultActivity$$ViewBinder<T extends com.dallelin.pay.ui.card.CommunitiesSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTxtCenterTitle = finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'"), R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.ptrClassicFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'"), R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Clears every field that bind set, so the activity's view fields stay null until they are bound
   * again.
   */
  @Override
  public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.emptyView = null;
  }
}
