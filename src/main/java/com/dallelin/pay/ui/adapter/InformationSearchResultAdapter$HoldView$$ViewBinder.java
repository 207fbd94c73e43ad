/*
 * Copies the four views of a search-result row into the HoldView fields by resource id. Each
 * lookup fails if the layout lacks the id or holds a view of another type. unbind clears the same
 * four fields. The quoted names appear in those failure messages.
 */
package com.dallelin.pay.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class InformationSearchResultAdapter$HoldView$$ViewBinder<T extends InformationSearchResultAdapter.HoldView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override public void unbind(T target) {
    target.imageAvatar = null;
    target.textName = null;
    target.textInfo = null;
    target.textContent = null;
  }
}
