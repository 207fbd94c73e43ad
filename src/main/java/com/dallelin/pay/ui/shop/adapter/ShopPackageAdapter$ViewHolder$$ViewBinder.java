/*
 * Connects the five view fields of a shop package row holder to views found by id, and clears them
 * again. bind finds each required view in the source, casts it and assigns it to the holder.
 * unbind nulls the same five fields. Every id must exist in the row layout, or binding fails at
 * that lookup.
 */
package com.dallelin.pay.ui.shop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ShopPackageAdapter$ViewHolder$$ViewBinder<T extends com.dallelin.pay.ui.shop.adapter.ShopPackageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is passed with both the lookup and the cast so that a failure names
    // the field.
    view = finder.findRequiredView(source, R.id.img_shop_logo, "field 'imgShopLogo'");
    target.imgShopLogo = finder.castView(view, R.id.img_shop_logo, "field 'imgShopLogo'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_time, "field 'tvShopTime'");
    target.tvShopTime = finder.castView(view, R.id.tv_shop_time, "field 'tvShopTime'");
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tvShopPrice'");
    target.tvShopPrice = finder.castView(view, R.id.tv_shop_price, "field 'tvShopPrice'");
    view = finder.findRequiredView(source, R.id.tv_shop_old_price, "field 'tvShopOldPrice'");
    target.tvShopOldPrice = finder.castView(view, R.id.tv_shop_old_price, "field 'tvShopOldPrice'");
  }

  /**
   * This mirrors bind field for field. A field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.imgShopLogo = null;
    target.tvShopName = null;
    target.tvShopTime = null;
    target.tvShopPrice = null;
    target.tvShopOldPrice = null;
  }
}
