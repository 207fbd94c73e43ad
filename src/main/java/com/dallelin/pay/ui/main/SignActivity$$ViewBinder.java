/*
 * Butter Knife binder for SignActivity. bind looks up each view id in source with findRequiredView
 * and casts the view into the matching field; unbind sets the same eleven fields back to null. The
 * fields are assigned directly, so each bound field of SignActivity must exist here under the same
 * name and must not be private.
 */
package com.dallelin.pay.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

// Generated code from Butter Knife. Do not modify!
public class SignActivity$$ViewBinder<T extends com.dallelin.pay.ui.main.SignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The view variable is reused for each lookup; the description strings name the field in the
   * error raised when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_sign_number, "field 'tvSignNumber'");
    target.tvSignNumber = finder.castView(view, R.id.tv_sign_number, "field 'tvSignNumber'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_vip_open, "field 'tvVipOpen'");
    target.tvVipOpen = finder.castView(view, R.id.tv_vip_open, "field 'tvVipOpen'");
    view = finder.findRequiredView(source, R.id.tv_svip_open, "field 'tvSvipOpen'");
    target.tvSvipOpen = finder.castView(view, R.id.tv_svip_open, "field 'tvSvipOpen'");
    view = finder.findRequiredView(source, R.id.img_advertisement, "field 'imgAdvertisement'");
    target.imgAdvertisement = finder.castView(view, R.id.img_advertisement, "field 'imgAdvertisement'");
    view = finder.findRequiredView(source, R.id.tv_common_desc, "field 'tvCommonDesc'");
    target.tvCommonDesc = finder.castView(view, R.id.tv_common_desc, "field 'tvCommonDesc'");
    view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tvVipDesc'");
    target.tvVipDesc = finder.castView(view, R.id.tv_vip_desc, "field 'tvVipDesc'");
    view = finder.findRequiredView(source, R.id.tv_svip_desc, "field 'tvSvipDesc'");
    target.tvSvipDesc = finder.castView(view, R.id.tv_svip_desc, "field 'tvSvipDesc'");
  }

  /**
   * Clears exactly the fields set in bind, so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.tvSignNumber = null;
    target.tvSign = null;
    target.tvVipOpen = null;
    target.tvSvipOpen = null;
    target.imgAdvertisement = null;
    target.tvCommonDesc = null;
    target.tvVipDesc = null;
    target.tvSvipDesc = null;
  }
}
