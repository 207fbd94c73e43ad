/*
 * Fills the six picture and delete-icon fields of AddCardActivity.ViewHolder from one inflated
 * add-photos layout, and nulls them in unbind. Each view is required, so a layout missing any of
 * the six ids fails binding with an error that names the field.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class AddCardActivity$ViewHolder$$ViewBinder<T extends AddCardActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated layout passed to the holder's constructor. The pairs run from slot 1 to
   * 3: each picture first, then its delete icon.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1'");
    target.mIvPic1 = finder.castView(view, R.id.iv_pic1, "field 'mIvPic1'");
    view = finder.findRequiredView(source, R.id.iv_pic1_delete, "field 'mIvPic1Delete'");
    target.mIvPic1Delete = finder.castView(view, R.id.iv_pic1_delete, "field 'mIvPic1Delete'");
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2'");
    target.mIvPic2 = finder.castView(view, R.id.iv_pic2, "field 'mIvPic2'");
    view = finder.findRequiredView(source, R.id.iv_pic2_delete, "field 'mIvPic2Delete'");
    target.mIvPic2Delete = finder.castView(view, R.id.iv_pic2_delete, "field 'mIvPic2Delete'");
    view = finder.findRequiredView(source, R.id.iv_pic3, "field 'mIvPic3'");
    target.mIvPic3 = finder.castView(view, R.id.iv_pic3, "field 'mIvPic3'");
    view = finder.findRequiredView(source, R.id.iv_pic3_delete, "field 'mIvPic3Delete'");
    target.mIvPic3Delete = finder.castView(view, R.id.iv_pic3_delete, "field 'mIvPic3Delete'");
  }

  /**
   * Clears the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mIvPic1 = null;
    target.mIvPic1Delete = null;
    target.mIvPic2 = null;
    target.mIvPic2Delete = null;
    target.mIvPic3 = null;
    target.mIvPic3Delete = null;
  }
}
