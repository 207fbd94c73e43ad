/*
 * Copies views from the dialog's layout into the package-visible fields of a PushContentDialog,
 * and clears those fields again on unbind. Every lookup is required, so bind must run after the
 * content view has been set.
 */
package com.dallelin.pay.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class PushContentDialog$$ViewBinder<T extends PushContentDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source through the finder. findRequiredView fails with the given field
   * description if the id is missing. castView checks the type before the field is assigned. The
   * backdrop needs no castView because its field is a plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_lucency_bg, "field 'viewLucencyBg'");
    target.viewLucencyBg = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
    target.edtTitle = (android.widget.EditText) finder.castView(view, R.id.edt_title, "field 'edtTitle'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = (android.widget.EditText) finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.edt_describe, "field 'edtDescribe'");
    target.edtDescribe = (android.widget.EditText) finder.castView(view, R.id.edt_describe, "field 'edtDescribe'");
    view = finder.findRequiredView(source, R.id.edt_link, "field 'edtLink'");
    target.edtLink = (android.widget.EditText) finder.castView(view, R.id.edt_link, "field 'edtLink'");
    view = finder.findRequiredView(source, R.id.tv_release, "field 'tvRelease'");
    target.tvRelease = (android.widget.TextView) finder.castView(view, R.id.tv_release, "field 'tvRelease'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (android.widget.TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
  }

  /**
   * Drops every reference that bind set, so the dialog no longer holds its views. The fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.viewLucencyBg = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.edtDescribe = null;
    target.edtLink = null;
    target.tvRelease = null;
    target.tvNumber = null;
  }
}
