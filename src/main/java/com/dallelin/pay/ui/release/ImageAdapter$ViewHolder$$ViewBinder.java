/*
 * Binds the ViewHolder's item image and delete button by id from the item view, requiring both
 * views to exist and casting each to ImageView; unbind sets both fields back to null.
 */
package com.dallelin.pay.ui.release;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ImageAdapter$ViewHolder$$ViewBinder<T extends ImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_grid_image, "field 'itemGridImage'");
    target.itemGridImage = finder.castView(view, R.id.item_grid_image, "field 'itemGridImage'");
    view = finder.findRequiredView(source, R.id.image_delete, "field 'imageDelete'");
    target.imageDelete = finder.castView(view, R.id.image_delete, "field 'imageDelete'");
  }

  @Override public void unbind(T target) {
    target.itemGridImage = null;
    target.imageDelete = null;
  }
}
