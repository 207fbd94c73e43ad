/*
 * Binds the address list screen's five views to the activity's fields and clears them again. bind
 * looks up each view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. The quoted field name labels the error the finder raises if a required
 * view is absent or has the wrong type.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.LineTextView;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTxtCenterTitle = (TextView) finder.castView(
        (View)finder.findRequiredView(source,
        R.id.txtCenterTitle,
        "field 'mTxtCenterTitle'"),
        R.id.txtCenterTitle,
        "field 'mTxtCenterTitle'");
    target.mLvAddressList = (ListView) finder.castView(
        (View)finder.findRequiredView(source,
        R.id.lv_address_list,
        "field 'mLvAddressList'"),
        R.id.lv_address_list,
        "field 'mLvAddressList'");
    target.mTvAddAddress = (LineTextView) finder.castView(
        (View)finder.findRequiredView(source,
        R.id.tv_add_address,
        "field 'mTvAddAddress'"),
        R.id.tv_add_address,
        "field 'mTvAddAddress'");
    target.mBtnOk = (Button) finder.castView(
        (View)finder.findRequiredView(source,
        R.id.btn_ok,
        "field 'mBtnOk'"),
        R.id.btn_ok,
        "field 'mBtnOk'");
    target.mBtnRight = (TextView) finder.castView(
        (View)finder.findRequiredView(source,
        R.id.btnRight,
        "field 'mBtnRight'"),
        R.id.btnRight,
        "field 'mBtnRight'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity stops holding the views after
   * teardown.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mLvAddressList = null;
    target.mTvAddAddress = null;
    target.mBtnOk = null;
    target.mBtnRight = null;
  }
}
