/*
 * Looks up ten views of the forgotten-password screen by resource id and stores each, cast to its
 * field's type, in the matching field of the target activity. bind must run before the activity
 * reads these fields, and unbind resets the same ten fields to null.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view: findRequiredView fails if the id is missing from source, and
   * castView fails if the view does not fit the field's type, both naming the quoted field; a
   * failure leaves the fields assigned before it set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_got_code, "field 'etGotCode'");
    target.etGotCode = finder.castView(view, R.id.et_got_code, "field 'etGotCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'");
    target.etPwdConfirm = finder.castView(view, R.id.et_pwd_confirm, "field 'etPwdConfirm'");
    view = finder.findRequiredView(source, R.id.ly_regist, "field 'lyRegist'");
    target.lyRegist = finder.castView(view, R.id.ly_regist, "field 'lyRegist'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.rl_ok, "field 'rlOk'");
    target.rlOk = finder.castView(view, R.id.rl_ok, "field 'rlOk'");
    // The last lookup; a field added to the activity needs a pair here and a matching null in
    // unbind.
    view = finder.findRequiredView(source, R.id.llBackView, "field 'llBackView'");
    target.llBackView = finder.castView(view, R.id.llBackView, "field 'llBackView'");
  }

  /**
   * Must null exactly the fields bind assigns, so none keeps a view from the released layout.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.etGotCode = null;
    target.etPwd = null;
    target.etPwdConfirm = null;
    target.lyRegist = null;
    target.btnOk = null;
    target.rlOk = null;
    target.llBackView = null;
  }
}
