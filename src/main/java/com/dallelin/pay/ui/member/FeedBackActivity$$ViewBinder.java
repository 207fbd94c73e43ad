/*
 * Looks up six views of the feedback screen by resource id and stores each, cast to its field's
 * type, in the matching field of the target activity; unbind later clears those same fields.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the view
   * cannot be cast to the field's type, both naming the quoted field, so bind stops at the first
   * problem with earlier fields already assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.editQuestionDes, "field 'mEditQuestionDes'");
    target.mEditQuestionDes = finder.castView(view, R.id.editQuestionDes, "field 'mEditQuestionDes'");
    view = finder.findRequiredView(source, R.id.editContactWay, "field 'mEditContactWay'");
    target.mEditContactWay = finder.castView(view, R.id.editContactWay, "field 'mEditContactWay'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressWheel'");
    target.mProgressWheel = finder.castView(view, R.id.progress_wheel, "field 'mProgressWheel'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'mBtnRight'");
    target.mBtnRight = finder.castView(view, R.id.btnRight, "field 'mBtnRight'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
  }

  /**
   * Clears every field bind assigned, so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mEditQuestionDes = null;
    target.mEditContactWay = null;
    target.mProgressWheel = null;
    target.mBtnRight = null;
    target.mBtnSave = null;
  }
}
