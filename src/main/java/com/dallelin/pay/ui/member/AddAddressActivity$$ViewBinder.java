/*
 * Butter Knife binder for AddAddressActivity. bind finds each view by id in source, casts it to
 * the type of the matching field and assigns it to the target. unbind sets the same ten fields
 * back to null. The activity's fields must be non-private because the binder writes them directly.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class AddAddressActivity$$ViewBinder<T extends com.dallelin.pay.ui.member.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the layout lacks the id, and castView throws when the view is
    // not of the field's type. The quoted field description goes into the exception message.
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.iv_close_addview, "field 'mIvCloseAddview'");
    target.mIvCloseAddview = finder.castView(view, R.id.iv_close_addview, "field 'mIvCloseAddview'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_post_code, "field 'mEtPostCode'");
    target.mEtPostCode = finder.castView(view, R.id.et_post_code, "field 'mEtPostCode'");
    view = finder.findRequiredView(source, R.id.et_province, "field 'mEtProvince'");
    target.mEtProvince = finder.castView(view, R.id.et_province, "field 'mEtProvince'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'mEtCity'");
    target.mEtCity = finder.castView(view, R.id.et_city, "field 'mEtCity'");
    view = finder.findRequiredView(source, R.id.et_area, "field 'mEtArea'");
    target.mEtArea = finder.castView(view, R.id.et_area, "field 'mEtArea'");
    view = finder.findRequiredView(source, R.id.et_exact_address, "field 'mEtExactAddress'");
    target.mEtExactAddress = finder.castView(view, R.id.et_exact_address, "field 'mEtExactAddress'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
  }

  @Override
  public void unbind(T target) {
    // After this, the activity's view fields are null, so any code still using them would throw
    // NullPointerException.
    target.mTxtCenterTitle = null;
    target.mIvCloseAddview = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtPostCode = null;
    target.mEtProvince = null;
    target.mEtCity = null;
    target.mEtArea = null;
    target.mEtExactAddress = null;
    target.mBtnOk = null;
  }
}
