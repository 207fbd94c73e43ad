/*
 * Looks up the six views of AddDialog's layout, stores the background as a plain View and casts
 * the other five to their field types, and clears all six fields on unbind.
 */
package com.dallelin.pay.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class AddDialog$$ViewBinder<T extends AddDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No cast is needed here because the field is declared as View.
    view = finder.findRequiredView(source, R.id.dialogBg, "field 'dialogBg'");
    target.dialogBg = view;
    // Any id missing from the layout, or a view of the wrong type, makes binding fail with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.ll_close_dialog, "field 'llCloseDialog'");
    target.llCloseDialog = finder.castView(view, R.id.ll_close_dialog, "field 'llCloseDialog'");
    view = finder.findRequiredView(source, R.id.btn_add_service, "field 'btnAddService'");
    target.btnAddService = finder.castView(view, R.id.btn_add_service, "field 'btnAddService'");
    view = finder.findRequiredView(source, R.id.btn_add_package, "field 'btnAddPackage'");
    target.btnAddPackage = finder.castView(view, R.id.btn_add_package, "field 'btnAddPackage'");
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
  }

  /**
   * After this the dialog's listener setters and the animations in onStart and dismiss would hit
   * null fields.
   */
  @Override public void unbind(T target) {
    target.dialogBg = null;
    target.llCloseDialog = null;
    target.btnAddService = null;
    target.btnAddPackage = null;
    target.bottomLayout = null;
    target.tvAgreement = null;
  }
}
