/*
 * Connects the shop introduction screen's view fields to views looked up by resource id, and
 * clears them again. bind walks fourteen ids in a fixed sequence: for each one it finds the
 * required view in the source, casts it to the field's type and assigns it to the target. unbind
 * sets the same fourteen fields back to null. The two methods must stay in step, because a field
 * added to only one of them would either never be filled or keep holding a view after unbinding.
 */
package com.dallelin.pay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ShopIntroductionActivity$$ViewBinder<T extends com.dallelin.pay.ui.shop.ShopIntroductionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches for the ids. The quoted field description is passed
   * with every lookup and cast so that a failure can name the field it was filling.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. It holds the found view only until the
    // cast assigns it to its field.
    View view;
    // Each view is required, so the inflated layout must contain every id listed here, or binding
    // fails at this lookup.
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_introduce, "field 'tvShopIntroduce'");
    target.tvShopIntroduce = finder.castView(view, R.id.tv_shop_introduce, "field 'tvShopIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_shop_consumption, "field 'tvShopConsumption'");
    target.tvShopConsumption = finder.castView(view, R.id.tv_shop_consumption, "field 'tvShopConsumption'");
    view = finder.findRequiredView(source, R.id.tv_shop_telephone, "field 'tvShopTelephone'");
    target.tvShopTelephone = finder.castView(view, R.id.tv_shop_telephone, "field 'tvShopTelephone'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.tv_shop_brief_introduction, "field 'tvShopBriefIntroduction'");
    target.tvShopBriefIntroduction = finder.castView(view, R.id.tv_shop_brief_introduction, "field 'tvShopBriefIntroduction'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.llBackView, "field 'llBackView'");
    target.llBackView = finder.castView(view, R.id.llBackView, "field 'llBackView'");
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.llRightMoreImage, "field 'llRightMoreImage'");
    target.llRightMoreImage = finder.castView(view, R.id.llRightMoreImage, "field 'llRightMoreImage'");
    view = finder.findRequiredView(source, R.id.ly_top, "field 'lyTop'");
    target.lyTop = finder.castView(view, R.id.ly_top, "field 'lyTop'");
    // The id is spelled my_scrroll_view, and that spelling must match the layout exactly for the
    // lookup to succeed.
    view = finder.findRequiredView(source, R.id.my_scrroll_view, "field 'myScrrollView'");
    target.myScrrollView = finder.castView(view, R.id.my_scrroll_view, "field 'myScrrollView'");
    view = finder.findRequiredView(source, R.id.lv_shop_package, "field 'lvShopPackage'");
    target.lvShopPackage = finder.castView(view, R.id.lv_shop_package, "field 'lvShopPackage'");
  }

  /**
   * Nulling every bound field drops the target's references to its views. The target must go
   * through bind again before these fields are used.
   */
  @Override public void unbind(T target) {
    target.tvShopName = null;
    target.tvShopIntroduce = null;
    target.tvShopConsumption = null;
    target.tvShopTelephone = null;
    target.tvShopAddress = null;
    target.tvShopBriefIntroduction = null;
    target.imgLeft = null;
    target.llBackView = null;
    target.txtCenterTitle = null;
    target.imgRight = null;
    target.llRightMoreImage = null;
    target.lyTop = null;
    target.myScrrollView = null;
    target.lvShopPackage = null;
  }
}
