/*
 * Copies the row views of an information pool item into the fields of an
 * InformationPoolAdapter.ViewHolder, and clears them again. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's name and passes the inflated row as source.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallelin.pay.R;

public class InformationPoolAdapter$ViewHolder$$ViewBinder<T extends InformationPoolAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each pair looks up one id under source and casts the view to the field's type. A missing id,
   * or a view of another type, makes findRequiredView or castView fail with the quoted field
   * description, so the row layout must hold all eight ids.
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
   * Nulls the eight fields set by bind so the holder drops its references to the row's views.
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
