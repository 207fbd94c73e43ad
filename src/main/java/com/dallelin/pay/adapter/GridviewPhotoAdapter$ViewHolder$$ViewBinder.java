/*
 * Assigns and clears the image and overflow-count text fields of GridviewPhotoAdapter.ViewHolder,
 * found by resource id in the cell view when the holder binds itself.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class GridviewPhotoAdapter$ViewHolder$$ViewBinder<T extends GridviewPhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    // tv_more must exist in the layout as well, even though most cells keep it hidden.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvMore = null;
  }
}
