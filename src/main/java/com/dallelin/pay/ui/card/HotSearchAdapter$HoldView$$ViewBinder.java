/*
 * Binds the status image and name text of a hot-search row holder by id. Both must exist in the
 * row layout with these types, otherwise bind fails with the quoted description.
 */
package com.dallelin.pay.ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class HotSearchAdapter$HoldView$$ViewBinder<T extends HotSearchAdapter.HoldView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_status, "field 'imageStatus'");
    target.imageStatus = (ImageView) finder.castView(view, R.id.image_status, "field 'imageStatus'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = (TextView) finder.castView(view, R.id.text_name, "field 'textName'");
  }

  /**
   * Clears both references set in bind, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.imageStatus = null;
    target.textName = null;
  }
}
