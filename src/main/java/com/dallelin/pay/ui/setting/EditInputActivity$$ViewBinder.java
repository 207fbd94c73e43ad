/*
 * Looks up the four views of EditInputActivity's layout by id, casts each to its field's type and
 * stores it on the activity, then clears those fields again on unbind.
 */
package com.dallelin.pay.ui.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class EditInputActivity$$ViewBinder<T extends EditInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // source, and castView fails the same way on a type mismatch, so a layout change shows up at
    // bind time.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.editQuestionDes, "field 'mEditQuestionDes'");
    target.mEditQuestionDes = finder.castView(view, R.id.editQuestionDes, "field 'mEditQuestionDes'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
  }

  /**
   * Nulling the fields lets the views be collected once the activity is done; any later use of
   * them throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mEditQuestionDes = null;
    target.mBtnOk = null;
    target.tvHint = null;
  }
}
