/*
 * Fills the six view fields of a BossEditDetailsActivity from its layout by resource id and clears
 * them again. bind finds each view as required and casts it to its field's type, and unbind nulls
 * the same six fields.
 */
package com.dallelin.pay.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class BossEditDetailsActivity$$ViewBinder<T extends BossEditDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails the whole bind; the quoted "field '…'" text names the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.edt_company_name, "field 'edtCompanyName'");
    target.edtCompanyName = finder.castView(view, R.id.edt_company_name, "field 'edtCompanyName'");
    view = finder.findRequiredView(source, R.id.edt_position, "field 'edtPosition'");
    target.edtPosition = finder.castView(view, R.id.edt_position, "field 'edtPosition'");
    view = finder.findRequiredView(source, R.id.edt_phone_number, "field 'edtPhoneNumber'");
    target.edtPhoneNumber = finder.castView(view, R.id.edt_phone_number, "field 'edtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edt_company_profile, "field 'edtCompanyProfile'");
    target.edtCompanyProfile = finder.castView(view, R.id.edt_company_profile, "field 'edtCompanyProfile'");
  }

  /**
   * Clears every reference assigned in bind, the title, the right button and the four edit fields.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.btnRight = null;
    target.edtCompanyName = null;
    target.edtPosition = null;
    target.edtPhoneNumber = null;
    target.edtCompanyProfile = null;
  }
}
