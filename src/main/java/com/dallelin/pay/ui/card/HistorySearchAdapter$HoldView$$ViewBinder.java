/*
 * Binds the single text view of a history-search row holder by id, and clears it on unbind.
 */
package com.dallelin.pay.ui.card;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class HistorySearchAdapter$HoldView$$ViewBinder<T extends HistorySearchAdapter.HoldView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = (TextView) finder.castView(view, R.id.text_name, "field 'textName'");
  }

  /**
   * Sets the field back to null; the holder must not be used afterwards.
   */
  @Override
  public void unbind(T target) {
    target.textName = null;
  }
}
