/*
 * Fills BossFragment's three view fields from its inflated layout and clears them again on unbind.
 * Each id is looked up as a required view, so a layout that lacks any of them fails inside bind
 * instead of leaving a null field.
 */
package com.dallelin.pay.ui.card;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dallelin.pay.R;

public class BossFragment$$ViewBinder<T extends BossFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // emptyView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.emptyView = null;
  }
}
