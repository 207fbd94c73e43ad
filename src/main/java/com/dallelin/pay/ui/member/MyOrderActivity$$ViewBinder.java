/*
 * Wires MyOrderActivity's six annotated view fields to views from the layout in bind, and clears
 * them again in unbind. Each field is looked up by resource id with findRequiredView and then cast
 * to the field's declared type by castView. The quoted field name is passed along for the error
 * raised if a view is absent or of the wrong type.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'mCursor'");
    target.mCursor = finder.castView(view, R.id.cursor, "field 'mCursor'");
    view = finder.findRequiredView(source, R.id.order_all, "field 'mOrderAll'");
    target.mOrderAll = finder.castView(view, R.id.order_all, "field 'mOrderAll'");
    view = finder.findRequiredView(source, R.id.order_unpaid, "field 'mOrderUnpaid'");
    target.mOrderUnpaid = finder.castView(view, R.id.order_unpaid, "field 'mOrderUnpaid'");
    view = finder.findRequiredView(source, R.id.order_paid, "field 'mOrderPaid'");
    target.mOrderPaid = finder.castView(view, R.id.order_paid, "field 'mOrderPaid'");
    view = finder.findRequiredView(source, R.id.order_content, "field 'mOrderContent'");
    target.mOrderContent = finder.castView(view, R.id.order_content, "field 'mOrderContent'");
  }

  /**
   * Drops every reference set in bind so the activity no longer holds views after they are
   * released.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.mCursor = null;
    target.mOrderAll = null;
    target.mOrderUnpaid = null;
    target.mOrderPaid = null;
    target.mOrderContent = null;
  }
}
