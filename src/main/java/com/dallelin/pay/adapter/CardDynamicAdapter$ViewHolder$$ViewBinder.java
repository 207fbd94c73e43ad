/*
 * Fills the five view fields of a CardDynamicAdapter.ViewHolder from an inflated row and clears
 * them again. bind looks up each id in the source view and casts it to the field's type. unbind
 * sets the same five fields back to null.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CardDynamicAdapter$ViewHolder$$ViewBinder<T extends CardDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field name if its id is missing from the row,
   * so the layout must contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time_day, "field 'tvTimeDay'");
    target.tvTimeDay = finder.castView(view, R.id.tv_time_day, "field 'tvTimeDay'");
    view = finder.findRequiredView(source, R.id.tv_time_month, "field 'tvTimeMonth'");
    target.tvTimeMonth = finder.castView(view, R.id.tv_time_month, "field 'tvTimeMonth'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
  }

  @Override public void unbind(T target) {
    target.tvTimeDay = null;
    target.tvTimeMonth = null;
    target.imgPhoto = null;
    target.tvContent = null;
    target.tvNumber = null;
  }
}
