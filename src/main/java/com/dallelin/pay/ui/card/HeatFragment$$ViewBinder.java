/*
 * Binds HeatFragment's pull-to-refresh container and list view to its fields by resource id, and
 * sets both fields back to null on unbind.
 */
package com.dallelin.pay.ui.card;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dallelin.pay.R;

public class HeatFragment$$ViewBinder<T extends HeatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, and castView does the same if the view is of another type.
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Undoes bind; after this the fragment must not use either field until bind runs again.
    target.ptrClassicFrameLayout = null;
    target.listView = null;
  }
}
