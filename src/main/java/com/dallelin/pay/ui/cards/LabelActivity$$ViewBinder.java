/*
 * Wires the three views of a LabelActivity layout into its fields and clears them again. bind
 * looks up each id under the source through the ButterKnife finder, casts the view to the field's
 * type and stores it; unbind sets the same three fields back to null.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class LabelActivity$$ViewBinder<T extends com.dallelin.pay.ui.cards.LabelActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, naming the quoted field in its
    // message, so a layout without any one of these ids stops binding.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.gv_label, "field 'gvLabel'");
    target.gvLabel = finder.castView(view, R.id.gv_label, "field 'gvLabel'");
    view = finder.findRequiredView(source, R.id.tv_no_message, "field 'tvNoMessage'");
    target.tvNoMessage = finder.castView(view, R.id.tv_no_message, "field 'tvNoMessage'");
  }

  @Override
  public void unbind(T target) {
    target.txtCenterTitle = null;
    target.gvLabel = null;
    target.tvNoMessage = null;
  }
}
