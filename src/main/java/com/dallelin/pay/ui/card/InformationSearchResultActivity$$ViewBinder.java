/*
 * Binds the title text, pull-to-refresh container, list view and empty-view layout of the
 * information search result screen. All four ids are required; a missing view or wrong type makes
 * bind fail with the quoted field description.
 */
package com.dallelin.pay.ui.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dallelin.pay.R;

public class InformationSearchResultActivity$$ViewBinder<T extends InformationSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast to the field's declared type before it is assigned to the
   * activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = (TextView) finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (LinearLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Clears all four references set in bind; the activity must not use them after this.
   */
  @Override
  public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.emptyView = null;
  }
}
