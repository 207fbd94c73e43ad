/*
 * Binds the activity's title TextView and back-button LinearLayout to their layout ids, requiring
 * both views to exist. unbind nulls both fields again.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ScoreInterpretationActivity$$ViewBinder<T extends com.dallelin.pay.ui.cards.ScoreInterpretationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.llBackView, "field 'llBackView'");
    target.llBackView = finder.castView(view, R.id.llBackView, "field 'llBackView'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.llBackView = null;
  }
}
