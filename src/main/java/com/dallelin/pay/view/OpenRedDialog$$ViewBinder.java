/*
 * Looks up the sum and message text views of OpenRedDialog's layout, casts them to its TextView
 * fields and clears both on unbind; a missing id or a wrong view type makes binding fail with the
 * field's name.
 */
package com.dallelin.pay.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class OpenRedDialog$$ViewBinder<T extends OpenRedDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_luck_sum, "field 'openLuckSum'");
    target.openLuckSum = finder.castView(view, R.id.open_luck_sum, "field 'openLuckSum'");
    view = finder.findRequiredView(source, R.id.open_luck_messag, "field 'openLuckMessag'");
    target.openLuckMessag = finder.castView(view, R.id.open_luck_messag, "field 'openLuckMessag'");
  }

  @Override public void unbind(T target) {
    target.openLuckSum = null;
    target.openLuckMessag = null;
  }
}
