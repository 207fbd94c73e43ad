/*
 * Finds the required image view by id in the fragment's root view and stores it in
 * CardPhotoFragment.mImg1 when the fragment calls ButterKnife.bind; it clears the field again when
 * the fragment calls ButterKnife.unbind in onDestroyView.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CardPhotoFragment$$ViewBinder<T extends CardPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img1, "field 'mImg1'");
    target.mImg1 = (ImageView) finder.castView(view, R.id.img1, "field 'mImg1'");
  }

  @Override public void unbind(T target) {
    target.mImg1 = null;
  }
}
