/*
 * Wires the activity's view fields to the views of its inflated layout, and clears them again.
 * bind looks up each resource id in source through the ButterKnife Finder. It then casts the found
 * view to the field's declared type, with one pair of calls per field in a fixed order. unbind
 * sets the same twenty-three fields back to null. bind must run after a layout containing these
 * ids exists, and the fields must not be used after unbind.
 */
package com.dallelin.pay.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * Typed on ActivitysDetailActivity or a subclass, so it can write that activity's package-private
 * view fields from the same package.
 */
public class ActivitysDetailActivity$$ViewBinder<T extends ActivitysDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for every id, and target is only written to. If an id is absent,
   * findRequiredView fails with the quoted field description. One missing view therefore stops the
   * whole bind, and every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text serves only for error messages. castView gets the same id and text, so a
    // view of the wrong type is reported against the same field: for example, a non-TextView under
    // R.id.txtCenterTitle fails naming field 'mTxtCenterTitle'.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.card_detail_photo, "field 'mCardDetailPhoto'");
    target.mCardDetailPhoto = finder.castView(view, R.id.card_detail_photo, "field 'mCardDetailPhoto'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_province, "field 'mEtProvince'");
    target.mEtProvince = finder.castView(view, R.id.et_province, "field 'mEtProvince'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'mEtCity'");
    target.mEtCity = finder.castView(view, R.id.et_city, "field 'mEtCity'");
    view = finder.findRequiredView(source, R.id.et_area, "field 'mEtArea'");
    target.mEtArea = finder.castView(view, R.id.et_area, "field 'mEtArea'");
    view = finder.findRequiredView(source, R.id.et_exact_address, "field 'mEtExactAddress'");
    target.mEtExactAddress = finder.castView(view, R.id.et_exact_address, "field 'mEtExactAddress'");
    view = finder.findRequiredView(source, R.id.iv_weixin_ico, "field 'mIvWeixinIco'");
    target.mIvWeixinIco = finder.castView(view, R.id.iv_weixin_ico, "field 'mIvWeixinIco'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'mTvWeixin'");
    target.mTvWeixin = finder.castView(view, R.id.tv_weixin, "field 'mTvWeixin'");
    view = finder.findRequiredView(source, R.id.iv_zhifubao_ico, "field 'mIvZhifubaoIco'");
    target.mIvZhifubaoIco = finder.castView(view, R.id.iv_zhifubao_ico, "field 'mIvZhifubaoIco'");
    view = finder.findRequiredView(source, R.id.tv_zhifubao, "field 'mTvZhifubao'");
    target.mTvZhifubao = finder.castView(view, R.id.tv_zhifubao, "field 'mTvZhifubao'");
    view = finder.findRequiredView(source, R.id.tv_total_pre, "field 'mTvTotalPre'");
    target.mTvTotalPre = finder.castView(view, R.id.tv_total_pre, "field 'mTvTotalPre'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    // The two row layouts are bound separately from their icon and label views, because the
    // activity puts its click listeners on the rows and restyles the inner views.
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin'");
    target.mLlWeixin = finder.castView(view, R.id.ll_weixin, "field 'mLlWeixin'");
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "field 'mLlZhifubao'");
    target.mLlZhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'mLlZhifubao'");
    view = finder.findRequiredView(source, R.id.et_post_code, "field 'mEtPostCode'");
    target.mEtPostCode = finder.castView(view, R.id.et_post_code, "field 'mEtPostCode'");
    view = finder.findRequiredView(source, R.id.iv_close_addview, "field 'mIvCloseAddview'");
    target.mIvCloseAddview = finder.castView(view, R.id.iv_close_addview, "field 'mIvCloseAddview'");
    view = finder.findRequiredView(source, R.id.rl_current_address_list, "field 'mRlCurrentAddressList'");
    target.mRlCurrentAddressList = finder.castView(view, R.id.rl_current_address_list, "field 'mRlCurrentAddressList'");
    view = finder.findRequiredView(source, R.id.rl_all_address, "field 'mRlAllAddress'");
    target.mRlAllAddress = finder.castView(view, R.id.rl_all_address, "field 'mRlAllAddress'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'mTvAddAddress'");
    target.mTvAddAddress = finder.castView(view, R.id.tv_add_address, "field 'mTvAddAddress'");
    view = finder.findRequiredView(source, R.id.lv_address_list, "field 'mLvAddressList'");
    target.mLvAddressList = finder.castView(view, R.id.lv_address_list, "field 'mLvAddressList'");
  }

  /**
   * Nulls every reference that bind set, in the same order, so the target stops holding the views.
   * Any later code that reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mCardDetailPhoto = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtProvince = null;
    target.mEtCity = null;
    target.mEtArea = null;
    target.mEtExactAddress = null;
    target.mIvWeixinIco = null;
    target.mTvWeixin = null;
    target.mIvZhifubaoIco = null;
    target.mTvZhifubao = null;
    target.mTvTotalPre = null;
    target.mTvTotalPrice = null;
    target.mBtnBuy = null;
    target.mLlWeixin = null;
    target.mLlZhifubao = null;
    target.mEtPostCode = null;
    target.mIvCloseAddview = null;
    target.mRlCurrentAddressList = null;
    target.mRlAllAddress = null;
    target.mTvAddAddress = null;
    target.mLvAddressList = null;
  }
}
