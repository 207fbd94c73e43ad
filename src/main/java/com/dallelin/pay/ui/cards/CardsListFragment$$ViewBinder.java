/*
 * Connects the card list screen's views to its five fields and clears them again. bind requires
 * each view by resource id, fails with the quoted field name when a view is missing or has the
 * wrong type, and stores the cast view. unbind nulls the same fields; CardsListFragment calls it
 * from onDestroyView.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CardsListFragment$$ViewBinder<T extends CardsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshList'");
    view = finder.findRequiredView(source, R.id.ll_A_dallelin, "field 'llADallelin'");
    target.llADallelin = finder.castView(view, R.id.ll_A_dallelin, "field 'llADallelin'");
    view = finder.findRequiredView(source, R.id.ll_S_dallelin, "field 'llSDallelin'");
    target.llSDallelin = finder.castView(view, R.id.ll_S_dallelin, "field 'llSDallelin'");
    view = finder.findRequiredView(source, R.id.ll_SS_dallelin, "field 'llSSDallelin'");
    target.llSSDallelin = finder.castView(view, R.id.ll_SS_dallelin, "field 'llSSDallelin'");
    view = finder.findRequiredView(source, R.id.textSwitcher, "field 'textSwitcher'");
    target.textSwitcher = finder.castView(view, R.id.textSwitcher, "field 'textSwitcher'");
  }

  /**
   * After this call the fragment's bound fields are null until the views are bound again.
   */
  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
    target.llADallelin = null;
    target.llSDallelin = null;
    target.llSSDallelin = null;
    target.textSwitcher = null;
  }
}
