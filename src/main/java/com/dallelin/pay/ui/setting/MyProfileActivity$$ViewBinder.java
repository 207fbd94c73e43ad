/*
 * Binds four views of MyProfileActivity to its fields and releases them again. bind finds each
 * required view by id in the source and casts it to the field's type. unbind sets the same four
 * fields to null so the activity no longer holds the views.
 */
package com.dallelin.pay.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class MyProfileActivity$$ViewBinder<T extends MyProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text ButterKnife puts in its error when the id is not found in
    // the source.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.edt_my_profile, "field 'edtMyProfile'");
    target.edtMyProfile = finder.castView(view, R.id.edt_my_profile, "field 'edtMyProfile'");
    view = finder.findRequiredView(source, R.id.llBackView, "field 'llBackView'");
    target.llBackView = finder.castView(view, R.id.llBackView, "field 'llBackView'");
  }

  @Override
  public void unbind(T target) {
    target.txtCenterTitle = null;
    target.btnRight = null;
    target.edtMyProfile = null;
    target.llBackView = null;
  }
}
