/*
 * Binds three views of the SimpleInfoFragment layout to the fragment's fields. bind looks up each
 * required view by id in source and casts it to the field's type, and the description string names
 * the field in the error when a view is missing or has the wrong type.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CusPtrFrameLayout;

public class SimpleInfoFragment$$ViewBinder<T extends SimpleInfoFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_info_sign, "field 'mSimpleInfoSign'");
    target.mSimpleInfoSign = finder.castView(view, R.id.simple_info_sign, "field 'mSimpleInfoSign'");
    view = finder.findRequiredView(source, R.id.simple_info_intro, "field 'mSimpleInfoIntro'");
    target.mSimpleInfoIntro = finder.castView(view, R.id.simple_info_intro, "field 'mSimpleInfoIntro'");
    view = finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'mPtrListViewLayout'");
    target.mPtrListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'mPtrListViewLayout'");
  }

  /**
   * Nulls the same three fields so the fragment stops holding views after they are torn down.
   */
  @Override
  public void unbind(T target) {
    target.mSimpleInfoSign = null;
    target.mSimpleInfoIntro = null;
    target.mPtrListViewLayout = null;
  }
}
