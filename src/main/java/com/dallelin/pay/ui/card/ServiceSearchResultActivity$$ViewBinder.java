/*
 * Connects ServiceSearchResultActivity's title, pull-to-refresh frame, list and empty view to the
 * layout. bind finds each id in source, casts the view to the field's type and assigns it, with
 * the quoted field name used to report an id that is missing or of another type. unbind nulls the
 * four fields so the activity stops holding those views.
 */
package com.dallelin.pay.ui.card;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ServiceSearchResultActivity$$ViewBinder<T extends ServiceSearchResultActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.emptyView = null;
  }
}
