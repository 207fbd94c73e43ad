/*
 * Butter Knife binder for MyAccountActivity: bind looks up nine required views by id and casts
 * them into the activity's fields. It also attaches a debounced click listener to the
 * promotion-gold row and the two withdrawal rows, each forwarding to the activity's single
 * onClick, which tells them apart by view id; unbind clears the fields.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

public class MyAccountActivity$$ViewBinder<T extends com.dallelin.pay.ui.member.MyAccountActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'tvAccountBalance'");
    target.tvAccountBalance = finder.castView(view, R.id.tv_account_balance, "field 'tvAccountBalance'");
    view = finder.findRequiredView(source, R.id.tv_cash_coupon, "field 'tvCashCoupon'");
    target.tvCashCoupon = finder.castView(view, R.id.tv_cash_coupon, "field 'tvCashCoupon'");
    view = finder.findRequiredView(source, R.id.tv_promotion_gold, "field 'tvPromotionGold'");
    target.tvPromotionGold = finder.castView(view, R.id.tv_promotion_gold, "field 'tvPromotionGold'");
    // The description mentions both the field and the onClick method because this one view serves
    // as both, so a missing view is reported against both.
    view = finder.findRequiredView(source, R.id.ly_promotion_gold, "field 'lyPromotionGold' and method 'onClick'");
    target.lyPromotionGold = finder.castView(view, R.id.ly_promotion_gold, "field 'lyPromotionGold'");
    // Butter Knife's DebouncingOnClickListener keeps one enabled flag shared by all such
    // listeners; a click turns it off and a task posted to the view turns it back on, so a second
    // tap on any of these rows before that task runs is dropped rather than opening a page or
    // dialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cash_management_content, "field 'tvCashManagementContent'");
    target.tvCashManagementContent = finder.castView(view, R.id.tv_cash_management_content, "field 'tvCashManagementContent'");
    // Same pattern as the promotion row: the layout becomes the field and its clicks reach onClick
    // with this view, which onClick maps to the withdrawal management page.
    view = finder.findRequiredView(source, R.id.rl_cash_management_layout, "field 'rlCashManagementLayout' and method 'onClick'");
    target.rlCashManagementLayout = finder.castView(view, R.id.rl_cash_management_layout, "field 'rlCashManagementLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_present_record_content, "field 'tvPresentRecordContent'");
    target.tvPresentRecordContent = finder.castView(view, R.id.tv_present_record_content, "field 'tvPresentRecordContent'");
    view = finder.findRequiredView(source, R.id.rl_present_record_layout, "field 'rlPresentRecordLayout' and method 'onClick'");
    target.rlPresentRecordLayout = finder.castView(view, R.id.rl_present_record_layout, "field 'rlPresentRecordLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls the nine fields assigned in bind, in the same order.
    target.txtCenterTitle = null;
    target.tvAccountBalance = null;
    target.tvCashCoupon = null;
    target.tvPromotionGold = null;
    target.lyPromotionGold = null;
    target.tvCashManagementContent = null;
    target.rlCashManagementLayout = null;
    target.tvPresentRecordContent = null;
    target.rlPresentRecordLayout = null;
  }
}
