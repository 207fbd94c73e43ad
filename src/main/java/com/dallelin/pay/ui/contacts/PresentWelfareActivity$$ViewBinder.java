/*
 * Wires the seven view fields of PresentWelfareActivity to their layout views and clears them
 * again. bind looks each view up by id with findRequiredView, then casts it with castView to the
 * field's declared type, passing a field description that appears in failure messages. unbind sets
 * the same seven fields back to null so the activity no longer holds the views.
 */
package com.dallelin.pay.ui.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CircleImageView;

public class PresentWelfareActivity$$ViewBinder<T extends PresentWelfareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is a required one, so a layout that lacks any of these ids fails during
    // binding instead of leaving a field null for later code to trip over.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.txtCenterTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_company_office, "field 'tvCompanyOffice'");
    target.tvCompanyOffice = finder.castView(view, R.id.tv_company_office, "field 'tvCompanyOffice'");
    view = finder.findRequiredView(source, R.id.et_present_number, "field 'etPresentNumber'");
    target.etPresentNumber = finder.castView(view, R.id.et_present_number, "field 'etPresentNumber'");
    view = finder.findRequiredView(source, R.id.tv_confirm_present, "field 'tvConfirmPresent'");
    target.tvConfirmPresent = finder.castView(view, R.id.tv_confirm_present, "field 'tvConfirmPresent'");
    view = finder.findRequiredView(source, R.id.tv_surplus_cash_coupon, "field 'tvSurplusCashCoupon'");
    target.tvSurplusCashCoupon = finder.castView(view, R.id.tv_surplus_cash_coupon, "field 'tvSurplusCashCoupon'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field set in bind drops the view references; the activity must be bound again
    // before any of them is touched.
    target.tvTitle = null;
    target.civAvatar = null;
    target.tvNickName = null;
    target.tvCompanyOffice = null;
    target.etPresentNumber = null;
    target.tvConfirmPresent = null;
    target.tvSurplusCashCoupon = null;
  }
}
