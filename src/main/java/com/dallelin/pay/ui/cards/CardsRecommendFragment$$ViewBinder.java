/*
 * Fills the five @Bind view fields of CardsRecommendFragment from its inflated layout in bind and
 * sets them back to null in unbind; ButterKnife.bind and ButterKnife.unbind in the fragment reach
 * the views through this class.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CardsRecommendFragment$$ViewBinder<T extends com.dallelin.pay.ui.cards.CardsRecommendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout that lacks one of these ids makes
   * binding fail, naming the quoted field, instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPullRefreshList = finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshList'"), R.id.pull_refresh_list, "field 'mPullRefreshList'");
    target.llADallelin = finder.castView((View) finder.findRequiredView(source, R.id.ll_A_dallelin, "field 'llADallelin'"), R.id.ll_A_dallelin, "field 'llADallelin'");
    target.llSDallelin = finder.castView((View) finder.findRequiredView(source, R.id.ll_S_dallelin, "field 'llSDallelin'"), R.id.ll_S_dallelin, "field 'llSDallelin'");
    target.llSSDallelin = finder.castView((View) finder.findRequiredView(source, R.id.ll_SS_dallelin, "field 'llSSDallelin'"), R.id.ll_SS_dallelin, "field 'llSSDallelin'");
    target.textSwitcher = finder.castView((View) finder.findRequiredView(source, R.id.textSwitcher, "field 'textSwitcher'"), R.id.textSwitcher, "field 'textSwitcher'");
  }

  /**
   * After this runs, the fragment's view fields are null, which is why its lamp code checks
   * textSwitcher for null before calling setText.
   */
  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
    target.llADallelin = null;
    target.llSDallelin = null;
    target.llSSDallelin = null;
    target.textSwitcher = null;
  }
}
