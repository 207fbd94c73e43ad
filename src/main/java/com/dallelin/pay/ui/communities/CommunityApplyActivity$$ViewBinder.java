/*
 * Connects the apply screen's title text, right-hand button and reason input to the views with
 * matching ids in the given source, and clears those fields again on unbind.
 */
package com.dallelin.pay.ui.communities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommunityApplyActivity$$ViewBinder<T extends CommunityApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view and cast to the field's type; the quoted field name
   * is passed along for the finder's error messages.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.btnRight = null;
    target.etReason = null;
  }
}
