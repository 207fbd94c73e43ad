/*
 * Wires FunsAttentionListFragment to its layout. bind looks up the grid and the pull-to-refresh
 * container in source by id, casts each to its field type and stores it on the target. unbind
 * clears both fields so the fragment stops holding the views.
 */
package com.dallelin.pay.ui.home;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CusPtrFrameLayout;

public class FunsAttentionListFragment$$ViewBinder<T extends FunsAttentionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvSearchRank, "field 'mLvSearchRank'");
    target.mLvSearchRank = finder.castView(view, R.id.lvSearchRank, "field 'mLvSearchRank'");
    view = finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'mPtrListViewLayout'");
    target.mPtrListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'mPtrListViewLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mLvSearchRank = null;
    target.mPtrListViewLayout = null;
  }
}
