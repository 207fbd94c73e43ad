/*
 * Fills the nine view fields of MyAccountInfoActivity: bind looks up each view by resource id and
 * casts it into its field, covering the title, the avatar and ivLeft, the withdraw image, the
 * three tab labels, the cursor image and the ViewPager, and unbind sets each of those fields back
 * to null.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class MyAccountInfoActivity$$ViewBinder<T extends MyAccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails at once if an id is missing. castView casts to the field's
   * declared type, so ivLeft, despite its name, must be a TextView in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.iv_withdraw, "field 'ivWithdraw'");
    target.ivWithdraw = finder.castView(view, R.id.iv_withdraw, "field 'ivWithdraw'");
    view = finder.findRequiredView(source, R.id.tv_all_account, "field 'mTvAllAccount'");
    target.mTvAllAccount = finder.castView(view, R.id.tv_all_account, "field 'mTvAllAccount'");
    view = finder.findRequiredView(source, R.id.tv_income_account, "field 'mTvIncomeAccount'");
    target.mTvIncomeAccount = finder.castView(view, R.id.tv_income_account, "field 'mTvIncomeAccount'");
    view = finder.findRequiredView(source, R.id.tv_pay_account, "field 'mTvPayAccount'");
    target.mTvPayAccount = finder.castView(view, R.id.tv_pay_account, "field 'mTvPayAccount'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'mCursor'");
    target.mCursor = finder.castView(view, R.id.cursor, "field 'mCursor'");
    view = finder.findRequiredView(source, R.id.vp_acount_detail, "field 'mVpAcountDetail'");
    target.mVpAcountDetail = finder.castView(view, R.id.vp_acount_detail, "field 'mVpAcountDetail'");
  }

  /**
   * Clears the same nine fields that bind set, so the views can be released after unbinding.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.ivAvatar = null;
    target.ivLeft = null;
    target.ivWithdraw = null;
    target.mTvAllAccount = null;
    target.mTvIncomeAccount = null;
    target.mTvPayAccount = null;
    target.mCursor = null;
    target.mVpAcountDetail = null;
  }
}
