/*
 * Wires the ten views of WithdrawalsAdministrationActivity from their layout ids into the
 * activity's fields, and clears them again later. bind looks up each id in the given source with
 * findRequiredView, then casts it to the field's type with castView. unbind nulls the same ten
 * fields so the activity no longer holds the views.
 */
package com.dallelin.pay.ui.member;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CircleImageView;

/**
 * The type parameter lets one binder serve the activity or any subclass, since only fields
 * declared on WithdrawalsAdministrationActivity are set.
 */
public class WithdrawalsAdministrationActivity$$ViewBinder<T extends WithdrawalsAdministrationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required: findRequiredView throws with the quoted field description when the
   * id is not in the layout, so a layout missing any of these ten ids stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_all_account, "field 'tvAllAccount'");
    target.tvAllAccount = finder.castView(view, R.id.tv_all_account, "field 'tvAllAccount'");
    view = finder.findRequiredView(source, R.id.tv_income_account, "field 'tvIncomeAccount'");
    target.tvIncomeAccount = finder.castView(view, R.id.tv_income_account, "field 'tvIncomeAccount'");
    view = finder.findRequiredView(source, R.id.tv_pay_account, "field 'tvPayAccount'");
    target.tvPayAccount = finder.castView(view, R.id.tv_pay_account, "field 'tvPayAccount'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.vp_acount_detail, "field 'vpAcountDetail'");
    target.vpAcountDetail = finder.castView(view, R.id.vp_acount_detail, "field 'vpAcountDetail'");
  }

  /**
   * Nulls exactly the fields bind sets, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.btnRight = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvSum = null;
    target.tvAllAccount = null;
    target.tvIncomeAccount = null;
    target.tvPayAccount = null;
    target.cursor = null;
    target.vpAcountDetail = null;
  }
}
