/*
 * Looks up five views of RegistPhoneActivity by id and stores them in its fields during bind, then
 * clears them in unbind. No listeners are attached here, because the activity sets its own click
 * handlers in bindView.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class RegistPhoneActivity$$ViewBinder<T extends RegistPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the activity's layout must contain every one of these five ids
    // or bind fails.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_phone_regist, "field 'btnPhoneRegist'");
    target.btnPhoneRegist = finder.castView(view, R.id.btn_phone_regist, "field 'btnPhoneRegist'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
  }

  /**
   * Nulling the fields means any use of them after unbind throws, so handlers must not fire once
   * the activity has unbound.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.etPhone = null;
    target.btnPhoneRegist = null;
    target.tvAgree = null;
    target.tvAgreement = null;
  }
}
