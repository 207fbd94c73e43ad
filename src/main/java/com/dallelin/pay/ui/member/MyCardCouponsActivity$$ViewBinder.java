/*
 * Butter Knife binder for MyCardCouponsActivity: bind finds the title and coupon list views by id,
 * fails if either is missing, and stores them cast into the activity's fields; unbind sets both
 * fields back to null.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dallelin.pay.R;

public class MyCardCouponsActivity$$ViewBinder<T extends com.dallelin.pay.ui.member.MyCardCouponsActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.lv_my_voucher, "field 'lvMyVoucher'");
    target.lvMyVoucher = finder.castView(view, R.id.lv_my_voucher, "field 'lvMyVoucher'");
  }

  @Override
  public void unbind(T target) {
    target.txtCenterTitle = null;
    target.lvMyVoucher = null;
  }
}
