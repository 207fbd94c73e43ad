/*
 * Fills the two view fields of a CardSearchResultAdapter row holder from the row view by resource
 * id, and unbind sets both back to null. Each lookup is required, so binding fails with the quoted
 * field name when a row layout lacks either id.
 */
package com.dallelin.pay.ui.card;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CardSearchResultAdapter$HoldView$$ViewBinder<T extends CardSearchResultAdapter.HoldView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.circleImageAvatar = finder.castView((View) finder.findRequiredView(source, R.id.circle_image_avatar, "field 'circleImageAvatar'"), R.id.circle_image_avatar, "field 'circleImageAvatar'");
    target.textName = finder.castView((View) finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
  }

  @Override
  public void unbind(T target) {
    target.circleImageAvatar = null;
    target.textName = null;
  }
}
