/*
 * Looks up the avatar image and the name, info and content text views of one service result row by
 * id, casts each to its field type and stores it in the HoldView; the quoted names identify a
 * field whose view is missing or mistyped. unbind sets all four back to null.
 */
package com.dallelin.pay.ui.card;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ServiceSearchResultAdapter$HoldView$$ViewBinder<T extends ServiceSearchResultAdapter.HoldView> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'");
    target.imageAvatar = finder.castView(view, R.id.image_avatar, "field 'imageAvatar'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
    target.textInfo = finder.castView(view, R.id.text_info, "field 'textInfo'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
  }

  @Override
  public void unbind(T target) {
    target.imageAvatar = null;
    target.textName = null;
    target.textInfo = null;
    target.textContent = null;
  }
}
