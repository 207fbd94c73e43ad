/*
 * Wires an AddServiceActivity's widget fields and click handling to views found by resource id in
 * a given source. bind looks up each required view, casts it to the field's type and stores it on
 * the target. For each clickable view it also installs a listener that forwards to the target's
 * single onClick, which then branches on the view id. unbind clears the stored fields again, so
 * the fields are usable only between a bind call and the matching unbind.
 */
package com.dallelin.pay.ui.service;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * The type parameter accepts AddServiceActivity or any subclass. The fields it writes have no
 * access modifier, so this binder has to sit in the activity's package to assign them.
 */
public class AddServiceActivity$$ViewBinder<T extends AddServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. findRequiredView fails with its description text
   * when the id is absent from source, so a layout missing any of these ids stops binding at that
   * lookup and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = finder.findRequiredView(source, R.id.ll_OverViewImage, "field 'llOverViewImage' and method 'onClick'");
    target.llOverViewImage = finder.castView(view, R.id.ll_OverViewImage, "field 'llOverViewImage'");
    // Each listener captures the final target and passes the clicked view on unchanged. All of
    // them reach the same onClick, so a new clickable id also needs a case in the activity's
    // switch.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_take_phone, "field 'ivTakePhone' and method 'onClick'");
    target.ivTakePhone = finder.castView(view, R.id.iv_take_phone, "field 'ivTakePhone'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cover, "field 'rlCover'");
    target.rlCover = finder.castView(view, R.id.rl_cover, "field 'rlCover'");
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onClick'");
    target.ivPic1 = finder.castView(view, R.id.iv_pic1, "field 'ivPic1'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onClick'");
    target.ivPic2 = finder.castView(view, R.id.iv_pic2, "field 'ivPic2'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onClick'");
    target.ivPic3 = finder.castView(view, R.id.iv_pic3, "field 'ivPic3'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_add_name, "field 'etAddName'");
    target.etAddName = finder.castView(view, R.id.et_add_name, "field 'etAddName'");
    view = finder.findRequiredView(source, R.id.et_add_money, "field 'etAddMoney'");
    target.etAddMoney = finder.castView(view, R.id.et_add_money, "field 'etAddMoney'");
    view = finder.findRequiredView(source, R.id.et_add_price_hours, "field 'etAddPriceHours'");
    target.etAddPriceHours = finder.castView(view, R.id.et_add_price_hours, "field 'etAddPriceHours'");
    view = finder.findRequiredView(source, R.id.rl_notice_layout, "field 'rlNoticeLayout' and method 'onClick'");
    target.rlNoticeLayout = finder.castView(view, R.id.rl_notice_layout, "field 'rlNoticeLayout'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic1_delete, "field 'mIvPic1Delete' and method 'onClick'");
    target.mIvPic1Delete = finder.castView(view, R.id.iv_pic1_delete, "field 'mIvPic1Delete'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic2_delete, "field 'mIvPic2Delete' and method 'onClick'");
    target.mIvPic2Delete = finder.castView(view, R.id.iv_pic2_delete, "field 'mIvPic2Delete'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic3_delete, "field 'mIvPic3Delete' and method 'onClick'");
    target.mIvPic3Delete = finder.castView(view, R.id.iv_pic3_delete, "field 'mIvPic3Delete'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc_content, "field 'mTvDetailContent'");
    target.mTvDetailContent = finder.castView(view, R.id.tv_desc_content, "field 'mTvDetailContent'");
    view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'");
    target.mTvNoticeContent = finder.castView(view, R.id.tv_notice_content, "field 'mTvNoticeContent'");
    view = finder.findRequiredView(source, R.id.iv_card_cover_bg, "field 'mIvCardCocerBg'");
    target.mIvCardCocerBg = finder.castView(view, R.id.iv_card_cover_bg, "field 'mIvCardCocerBg'");
    // This id is bound for the click only; no field holds the view, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rl_detail_layout, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulling the fields drops the target's references to the views. The click listeners installed
   * by bind are not removed here and still point at the target.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.llOverViewImage = null;
    target.ivTakePhone = null;
    target.rlCover = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.etAddName = null;
    target.etAddMoney = null;
    target.etAddPriceHours = null;
    target.rlNoticeLayout = null;
    target.btnSave = null;
    target.mIvPic1Delete = null;
    target.mIvPic2Delete = null;
    target.mIvPic3Delete = null;
    target.mTvDetailContent = null;
    target.mTvNoticeContent = null;
    target.mIvCardCocerBg = null;
  }
}
