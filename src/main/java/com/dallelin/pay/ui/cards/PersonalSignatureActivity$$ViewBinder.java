/*
 * Wires six views of a PersonalSignatureActivity layout into the activity's fields: the back area,
 * the title, id, time and signature text views, and the background image. bind finds each id under
 * the source with findRequiredView, which fails with the quoted field name when the id is missing,
 * then casts the view to the field's type. unbind nulls all six fields so the activity no longer
 * holds them.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class PersonalSignatureActivity$$ViewBinder<T extends com.dallelin.pay.ui.cards.PersonalSignatureActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llBackView, "field 'llBackView'");
    target.llBackView = finder.castView(view, R.id.llBackView, "field 'llBackView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_qid, "field 'tvQid'");
    target.tvQid = finder.castView(view, R.id.tv_qid, "field 'tvQid'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_autograph, "field 'tvAutograph'");
    target.tvAutograph = finder.castView(view, R.id.tv_autograph, "field 'tvAutograph'");
    // castView fails here if the view with the img_bg id is not an ImageView, as for every other
    // field.
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
  }

  @Override
  public void unbind(T target) {
    target.llBackView = null;
    target.tvTitle = null;
    target.tvQid = null;
    target.tvTime = null;
    target.tvAutograph = null;
    target.imgBg = null;
  }
}
