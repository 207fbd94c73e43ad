/*
 * Binds EventActivity's five view fields to their layout ids through ButterKnife and clears them
 * on unbind. Each view is looked up by id on the source, which fails when the id is missing, and
 * is then cast to the field's type, such as the sign-in progress widget or the custom list view.
 * unbind sets all five fields back to null.
 */
package com.dallelin.pay.ui.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.MyListView;
import com.dallelin.pay.widget.SignInPregressView;

public class EventActivity$$ViewBinder<T extends EventActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.sign_in_pregress_view, "field 'mSignInPregressView'");
    target.mSignInPregressView = finder.castView(view, R.id.sign_in_pregress_view, "field 'mSignInPregressView'");
    view = finder.findRequiredView(source, R.id.lv_activity, "field 'lvActivity'");
    target.lvActivity = finder.castView(view, R.id.lv_activity, "field 'lvActivity'");
    view = finder.findRequiredView(source, R.id.tv_contont, "field 'tvContont'");
    target.tvContont = finder.castView(view, R.id.tv_contont, "field 'tvContont'");
  }

  /**
   * Leaves the target holding no references to the bound views.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.tvSign = null;
    target.mSignInPregressView = null;
    target.lvActivity = null;
    target.tvContont = null;
  }
}
