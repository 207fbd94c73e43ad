/*
 * Generated ButterKnife binder that fills LoginActivity's six view fields (phone and password
 * inputs, login button, register and forgot-password links, title) and nulls them all on unbind;
 * it attaches no click listeners, since LoginActivity sets its own in bindView.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    // castView casts to the field's declared type, which for btnLogin is TextView, so a Button or
    // any other TextView subclass in the layout is accepted.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.tvRegist = null;
    target.tvForgetPwd = null;
    target.txtCenterTitle = null;
  }
}
