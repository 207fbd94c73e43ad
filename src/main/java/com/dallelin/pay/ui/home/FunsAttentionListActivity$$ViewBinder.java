/*
 * Binds the activity's title text, right-hand button and list container from the inflated layout
 * onto the target's fields by view id, and sets the same three fields back to null on unbind. Each
 * lookup uses findRequiredView, so a layout without any one of these ids fails to bind.
 */
package com.dallelin.pay.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class FunsAttentionListActivity$$ViewBinder<T extends FunsAttentionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.btnRight = null;
    target.list = null;
  }
}
