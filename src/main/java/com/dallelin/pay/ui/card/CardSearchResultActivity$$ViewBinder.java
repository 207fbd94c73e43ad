/*
 * Binds the search result screen's title, refresh layout, list and empty view to the activity's
 * fields, and nulls them on unbind. Each id is required and cast to its field's type, so emptyView
 * here must be a LinearLayout, unlike the plain View that BossFragment binds.
 */
package com.dallelin.pay.ui.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dallelin.pay.R;

public class CardSearchResultActivity$$ViewBinder<T extends CardSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name in the message string is what the failure text reports if txtCenterTitle is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.emptyView = null;
  }
}
