/*
 * Butter Knife binder for MyAccomplishmentsActivity: bind looks up the title, number and list
 * views by id in the given source, casts each to its field's type and stores it in the activity's
 * package-visible fields; unbind sets the same three fields back to null.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallelin.pay.R;

public class MyAccomplishmentsActivity$$ViewBinder<T extends com.dallelin.pay.ui.member.MyAccomplishmentsActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error Butter Knife raises when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.lv_accomplishments, "field 'lvAccomplishments'");
    target.lvAccomplishments = finder.castView(view, R.id.lv_accomplishments, "field 'lvAccomplishments'");
  }

  @Override
  public void unbind(T target) {
    target.txtCenterTitle = null;
    target.tvNumber = null;
    target.lvAccomplishments = null;
  }
}
