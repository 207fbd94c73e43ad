/*
 * Binds and releases the six view fields of EditContentActivity. bind looks up each id in the
 * source and casts the found view to the field's type. unbind nulls the same fields so the
 * activity keeps no references to views after release.
 */
package com.dallelin.pay.ui.release;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class EditContentActivity$$ViewBinder<T extends EditContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView treats a missing id as an error named by the given field description, so
   * every one of these views must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.et_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.linear_price, "field 'linearPrice'");
    target.linearPrice = finder.castView(view, R.id.linear_price, "field 'linearPrice'");
    view = finder.findRequiredView(source, R.id.edit_price, "field 'editPrice'");
    target.editPrice = finder.castView(view, R.id.edit_price, "field 'editPrice'");
    view = finder.findRequiredView(source, R.id.edit_unit, "field 'editUnit'");
    target.editUnit = finder.castView(view, R.id.edit_unit, "field 'editUnit'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.btnRight = null;
    target.editContent = null;
    target.linearPrice = null;
    target.editPrice = null;
    target.editUnit = null;
  }
}
