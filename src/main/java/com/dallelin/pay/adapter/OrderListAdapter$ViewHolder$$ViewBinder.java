/*
 * Binds the eleven view fields of OrderListAdapter.ViewHolder to the views with matching ids in
 * one order row. Each lookup is required and each result is cast to its field's type. unbind nulls
 * the same eleven fields.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in the order of the lookups, so a missing id stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.price_txt, "field 'mPriceTxt'");
    target.mPriceTxt = finder.castView(view, R.id.price_txt, "field 'mPriceTxt'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.num_txt, "field 'mNumTxt'");
    target.mNumTxt = finder.castView(view, R.id.num_txt, "field 'mNumTxt'");
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.total_txt, "field 'mTotalTxt'");
    target.mTotalTxt = finder.castView(view, R.id.total_txt, "field 'mTotalTxt'");
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
    // mDiv is declared as a plain View, so the found view is assigned directly with no castView.
    view = finder.findRequiredView(source, R.id.div, "field 'mDiv'");
    target.mDiv = view;
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = finder.castView(view, R.id.view, "field 'mView'");
    view = finder.findRequiredView(source, R.id.pay, "field 'mPay'");
    target.mPay = finder.castView(view, R.id.pay, "field 'mPay'");
  }

  /**
   * Nulls every field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mUserIcon = null;
    target.mTitle = null;
    target.mPriceTxt = null;
    target.mPrice = null;
    target.mNumTxt = null;
    target.mNum = null;
    target.mTotalTxt = null;
    target.mTotal = null;
    target.mDiv = null;
    target.mView = null;
    target.mPay = null;
  }
}
