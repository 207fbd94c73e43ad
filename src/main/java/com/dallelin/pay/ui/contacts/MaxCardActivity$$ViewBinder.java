/*
 * Wires the eight view fields of MaxCardActivity to their layout views through ButterKnife: bind
 * looks up and casts each one, and unbind sets the same fields back to null.
 */
package com.dallelin.pay.ui.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class MaxCardActivity$$ViewBinder<T extends MaxCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes binding fail with the quoted field description if an id is missing from
   * the layout, and castView fails on a type mismatch. Fields are assigned in order, so a failure
   * leaves the later ones unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_privilege_level, "field 'imgPrivilegeLevel'");
    target.imgPrivilegeLevel = finder.castView(view, R.id.img_privilege_level, "field 'imgPrivilegeLevel'");
    view = finder.findRequiredView(source, R.id.tv_company_position, "field 'tvCompanyPosition'");
    target.tvCompanyPosition = finder.castView(view, R.id.tv_company_position, "field 'tvCompanyPosition'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.img_sex, "field 'imgSex'");
    target.imgSex = finder.castView(view, R.id.img_sex, "field 'imgSex'");
    view = finder.findRequiredView(source, R.id.img_user_level, "field 'imgUserLevel'");
    target.imgUserLevel = finder.castView(view, R.id.img_user_level, "field 'imgUserLevel'");
  }

  /**
   * Clears exactly the fields that bind sets, so later use of them in the activity sees null.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.imgPrivilegeLevel = null;
    target.tvCompanyPosition = null;
    target.tvAdd = null;
    target.imgSex = null;
    target.imgUserLevel = null;
  }
}
