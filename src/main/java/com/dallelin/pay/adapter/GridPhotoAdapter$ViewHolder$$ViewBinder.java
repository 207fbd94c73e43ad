/*
 * Fills and clears the four view fields of GridPhotoAdapter.ViewHolder. When the holder's
 * constructor calls ButterKnife.bind, bind looks up the add icon, photo image, delete icon and
 * photo container in the row by resource id and assigns them to the holder; unbind sets the same
 * fields back to null.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class GridPhotoAdapter$ViewHolder$$ViewBinder<T extends GridPhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // this id, so the holder never keeps a null field after a successful bind.
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd'");
    target.imgAdd = finder.castView(view, R.id.img_add, "field 'imgAdd'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    view = finder.findRequiredView(source, R.id.rl_img_photo, "field 'rlImgPhoto'");
    target.rlImgPhoto = finder.castView(view, R.id.rl_img_photo, "field 'rlImgPhoto'");
  }

  @Override public void unbind(T target) {
    target.imgAdd = null;
    target.imgPhoto = null;
    target.imgDelete = null;
    target.rlImgPhoto = null;
  }
}
