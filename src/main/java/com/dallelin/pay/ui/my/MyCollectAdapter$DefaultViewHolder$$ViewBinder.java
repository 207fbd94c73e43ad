/*
 * Fills the five view fields of a DefaultViewHolder row from the view passed as source. Each
 * lookup by id is required and cast to the field's declared type, so a row layout missing any of
 * these ids fails at bind time. unbind nulls the same five fields.
 */
package com.dallelin.pay.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class MyCollectAdapter$DefaultViewHolder$$ViewBinder<T extends com.dallelin.pay.ui.my.MyCollectAdapter.DefaultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    // imageSex and imageBoss are cast to image views here; the adapter later sets their visibility
    // and image for each item.
    view = finder.findRequiredView(source, R.id.image_sex, "field 'imageSex'");
    target.imageSex = finder.castView(view, R.id.image_sex, "field 'imageSex'");
    view = finder.findRequiredView(source, R.id.image_boss, "field 'imageBoss'");
    target.imageBoss = finder.castView(view, R.id.image_boss, "field 'imageBoss'");
    view = finder.findRequiredView(source, R.id.text_add_time, "field 'textAddTime'");
    target.textAddTime = finder.castView(view, R.id.text_add_time, "field 'textAddTime'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
  }

  @Override public void unbind(T target) {
    target.textName = null;
    target.imageSex = null;
    target.imageBoss = null;
    target.textAddTime = null;
    target.textContent = null;
  }
}
