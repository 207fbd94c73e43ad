/*
 * Binds MyPrivilegeActivity's five annotated view fields by resource id in bind and clears them in
 * unbind. findRequiredView looks each view up in source, and castView converts it to the field's
 * type. The quoted field name only labels the error raised when a view is missing or mistyped.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class MyPrivilegeActivity$$ViewBinder<T extends MyPrivilegeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.privilege_card, "field 'tvPrivilegeCard'");
    target.tvPrivilegeCard = finder.castView(view, R.id.privilege_card, "field 'tvPrivilegeCard'");
    view = finder.findRequiredView(source, R.id.privilege_voucher, "field 'tvPrivilegeVoucher'");
    target.tvPrivilegeVoucher = finder.castView(view, R.id.privilege_voucher, "field 'tvPrivilegeVoucher'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'ivCursor'");
    target.ivCursor = finder.castView(view, R.id.cursor, "field 'ivCursor'");
    view = finder.findRequiredView(source, R.id.privilege_content, "field 'vpPrivilegeContent'");
    target.vpPrivilegeContent = finder.castView(view, R.id.privilege_content, "field 'vpPrivilegeContent'");
  }

  /**
   * Releases every view reference set in bind, leaving the activity holding no views afterwards.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.tvPrivilegeCard = null;
    target.tvPrivilegeVoucher = null;
    target.ivCursor = null;
    target.vpPrivilegeContent = null;
  }
}
