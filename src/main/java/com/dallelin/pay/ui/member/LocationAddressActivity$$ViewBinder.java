/*
 * Generated ButterKnife binder for LocationAddressActivity. bind looks up six views and stores
 * each in its field, then attaches click listeners to three of them, all forwarding to the single
 * target.onClick, which tells them apart by view id. unbind nulls the six fields but does not
 * remove the listeners from the views.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

public class LocationAddressActivity$$ViewBinder<T extends LocationAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    // The description names both the field and the method, so the exception for a missing view
    // says which binding needed it.
    view = finder.findRequiredView(source, R.id.btnRight, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = finder.castView(view, R.id.btnRight, "field 'mBtnRight'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a rapid double tap reaches onClick once; target is final so the anonymous
    // listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cityname, "field 'mTvCityname'");
    target.mTvCityname = finder.castView(view, R.id.tv_cityname, "field 'mTvCityname'");
    view = finder.findRequiredView(source, R.id.rl_location_layout, "field 'mRlLocationLayout' and method 'onClick'");
    target.mRlLocationLayout = finder.castView(view, R.id.rl_location_layout, "field 'mRlLocationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_exact_address, "field 'mEtExactAddress'");
    target.mEtExactAddress = finder.castView(view, R.id.et_exact_address, "field 'mEtExactAddress'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mBtnRight = null;
    target.mTvCityname = null;
    target.mRlLocationLayout = null;
    target.mEtExactAddress = null;
    target.mBtnOk = null;
  }
}
