/*
 * Fills the five view fields of PendingTreatmentMatterAdapter.ViewHolder from one row by id, with
 * each lookup required and cast to its field's type. unbind sets the same five fields to null.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class PendingTreatmentMatterAdapter$ViewHolder$$ViewBinder<T extends PendingTreatmentMatterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The field name in quotes is used only to label a failed lookup or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar_icon, "field 'imgAvatarIcon'");
    target.imgAvatarIcon = finder.castView(view, R.id.img_avatar_icon, "field 'imgAvatarIcon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
  }

  @Override public void unbind(T target) {
    target.imgAvatarIcon = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvOk = null;
    target.tvCancel = null;
  }
}
