/*
 * Binds the four view fields of a ServiceListAdapter.ViewHolder (photo, service name, unit price
 * and unit text) to views in an inflated row, and unbind sets them to null. Each lookup uses the
 * layout id and then casts the view to the field's declared type. findRequiredView fails with the
 * quoted field description when the row lacks an id, so item_service must define all four.
 */
package com.dallelin.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ServiceListAdapter$ViewHolder$$ViewBinder<T extends ServiceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_service_photo, "field 'imgServicePhoto'");
    target.imgServicePhoto = finder.castView(view, R.id.img_service_photo, "field 'imgServicePhoto'");
    view = finder.findRequiredView(source, R.id.tv_service_servicename, "field 'tvServiceServicename'");
    target.tvServiceServicename = finder.castView(view, R.id.tv_service_servicename, "field 'tvServiceServicename'");
    view = finder.findRequiredView(source, R.id.tv_service_unit_price, "field 'tvServiceUnitPrice'");
    target.tvServiceUnitPrice = finder.castView(view, R.id.tv_service_unit_price, "field 'tvServiceUnitPrice'");
    view = finder.findRequiredView(source, R.id.tv_service_company, "field 'tvServiceCompany'");
    target.tvServiceCompany = finder.castView(view, R.id.tv_service_company, "field 'tvServiceCompany'");
  }

  @Override public void unbind(T target) {
    target.imgServicePhoto = null;
    target.tvServiceServicename = null;
    target.tvServiceUnitPrice = null;
    target.tvServiceCompany = null;
  }
}
