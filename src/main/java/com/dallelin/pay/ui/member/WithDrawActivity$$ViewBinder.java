/*
 * Binds the four WithDrawActivity widget fields by resource id through ButterKnife's Finder, and
 * clears them in unbind. Each lookup is required, so a layout missing any of these ids fails in
 * bind, naming the field from the quoted string.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.et_wxname, "field 'mEtWxname'");
    target.mEtWxname = finder.castView(view, R.id.et_wxname, "field 'mEtWxname'");
    view = finder.findRequiredView(source, R.id.et_sum, "field 'mEtSum'");
    target.mEtSum = finder.castView(view, R.id.et_sum, "field 'mEtSum'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'mBtnWithdraw'");
    target.mBtnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'mBtnWithdraw'");
  }

  /**
   * Nulls exactly the fields that bind sets, so the target keeps no view references; a field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mEtWxname = null;
    target.mEtSum = null;
    target.mBtnWithdraw = null;
  }
}
