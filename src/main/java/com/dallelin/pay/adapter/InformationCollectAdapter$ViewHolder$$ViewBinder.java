/*
 * Copies the row views of an information item into the fields of an
 * InformationCollectAdapter.ViewHolder, and clears them again. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's name and calls bind with the inflated row as
 * source. unbind resets the same eight fields.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallelin.pay.R;

public class InformationCollectAdapter$ViewHolder$$ViewBinder<T extends InformationCollectAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each pair of lines looks up one id under source and casts the view to the field's type.
   * findRequiredView or castView fails with the quoted field description when an id is absent from
   * the row layout or names a view of another type, so the layout must hold all eight ids.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tv_tittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.img_privilege_level, "field 'imgPrivilegeLevel'");
    target.imgPrivilegeLevel = finder.castView(view, R.id.img_privilege_level, "field 'imgPrivilegeLevel'");
    view = finder.findRequiredView(source, R.id.img_user_level, "field 'imgUserLevel'");
    target.imgUserLevel = finder.castView(view, R.id.img_user_level, "field 'imgUserLevel'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'");
    target.tvCommentNumber = finder.castView(view, R.id.tv_comment_number, "field 'tvCommentNumber'");
  }

  /**
   * Sets each field back to null so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTittle = null;
    target.tvContent = null;
    target.imgPhoto = null;
    target.tvCompanyName = null;
    target.imgPrivilegeLevel = null;
    target.imgUserLevel = null;
    target.tvTime = null;
    target.tvCommentNumber = null;
  }
}
