/*
 * Binds ServiceListActivity's views from its layout into the activity's fields and routes taps on
 * the add-service image to the activity's onClick, using ButterKnife's Finder. bind looks up each
 * id as a required view, casts it to its field's type and stores it. unbind clears the same ten
 * fields so the activity no longer holds references to its views.
 */
package com.dallelin.pay.ui.service;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;
import com.dallelin.pay.view.CusPtrFrameLayout;

public class ServiceListActivity$$ViewBinder<T extends com.dallelin.pay.ui.service.ServiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error when the id is not found in source, so every id bound here
    // must exist in the activity's layout; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.iv_add_service, "field 'mIvAddService' and method 'onClick'");
    target.mIvAddService = finder.castView(view, R.id.iv_add_service, "field 'mIvAddService'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a rapid double tap on the add-service image calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_services, "field 'mLvServices'");
    target.mLvServices = finder.castView(view, R.id.lv_services, "field 'mLvServices'");
    view = finder.findRequiredView(source, R.id.ptrListViewLayout, "field 'mPtrListViewLayout'");
    target.mPtrListViewLayout = finder.castView(view, R.id.ptrListViewLayout, "field 'mPtrListViewLayout'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish'");
    target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
    view = finder.findRequiredView(source, R.id.delete_service, "field 'mDeleteService'");
    target.mDeleteService = finder.castView(view, R.id.delete_service, "field 'mDeleteService'");
    view = finder.findRequiredView(source, R.id.delete_service_cancel, "field 'mDeleteServiceCancel'");
    target.mDeleteServiceCancel = finder.castView(view, R.id.delete_service_cancel, "field 'mDeleteServiceCancel'");
    view = finder.findRequiredView(source, R.id.ly_delete, "field 'mLyDelete'");
    target.mLyDelete = finder.castView(view, R.id.ly_delete, "field 'mLyDelete'");
    view = finder.findRequiredView(source, R.id.llBackView, "field 'llBackView'");
    target.llBackView = finder.castView(view, R.id.llBackView, "field 'llBackView'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
  }

  /**
   * Must mirror bind: each field assigned there is set to null here, while the click listener
   * stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mIvAddService = null;
    target.mLvServices = null;
    target.mPtrListViewLayout = null;
    target.mBtnFinish = null;
    target.mDeleteService = null;
    target.mDeleteServiceCancel = null;
    target.mLyDelete = null;
    target.llBackView = null;
    target.btnRight = null;
  }
}
