/*
 * Connects the six annotated view fields of a BindingMobileActivity to views from its layout and
 * detaches them again. bind looks each id up in source through the ButterKnife finder, casts the
 * view to the field's type and stores it on the target. unbind sets the same six fields back to
 * null.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class BindingMobileActivity$$ViewBinder<T extends com.dallelin.pay.ui.member.BindingMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the layout lacks the
    // id, so a missing or renamed view shows up at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_got_code, "field 'etGotCode'");
    target.etGotCode = finder.castView(view, R.id.et_got_code, "field 'etGotCode'");
    view = finder.findRequiredView(source, R.id.ly_binding, "field 'lyBinding'");
    target.lyBinding = finder.castView(view, R.id.ly_binding, "field 'lyBinding'");
    view = finder.findRequiredView(source, R.id.btn_binding, "field 'btnBinding'");
    target.btnBinding = finder.castView(view, R.id.btn_binding, "field 'btnBinding'");
  }

  @Override
  public void unbind(T target) {
    target.txtCenterTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.etGotCode = null;
    target.lyBinding = null;
    target.btnBinding = null;
  }
}
