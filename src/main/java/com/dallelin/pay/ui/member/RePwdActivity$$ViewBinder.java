/*
 * Connects the password-change screen's layout to its activity by looking up five views by
 * resource ID, casting each to its field's type and assigning it, then clearing the same fields on
 * unbind. The string passed with each lookup names the field for error messages.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RePwdActivity$$ViewBinder<T extends RePwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all five IDs; one view variable is reused
   * for each lookup before its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'mEtOldPwd'");
    target.mEtOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'mEtOldPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'");
    target.mEtPwdConfirm = finder.castView(view, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
  }

  /**
   * Sets each bound field to null so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mEtOldPwd = null;
    target.mEtPwd = null;
    target.mEtPwdConfirm = null;
    target.mBtnOk = null;
  }
}
