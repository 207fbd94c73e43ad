/*
 * Connects the five view fields of TransferActivity to their layout views and releases them again.
 * bind finds each required view by id in source and casts it into the matching field, in
 * declaration order; unbind sets the same five fields to null so the activity no longer holds the
 * views.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class TransferActivity$$ViewBinder<T extends com.dallelin.pay.ui.member.TransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error ButterKnife raises when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.img_wechat_avatar, "field 'imgWechatAvatar'");
    target.imgWechatAvatar = finder.castView(view, R.id.img_wechat_avatar, "field 'imgWechatAvatar'");
    view = finder.findRequiredView(source, R.id.tv_wechat_nickname, "field 'tvWechatNickname'");
    target.tvWechatNickname = finder.castView(view, R.id.tv_wechat_nickname, "field 'tvWechatNickname'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
    view = finder.findRequiredView(source, R.id.btn_relation, "field 'btnRelation'");
    target.btnRelation = finder.castView(view, R.id.btn_relation, "field 'btnRelation'");
  }

  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.imgWechatAvatar = null;
    target.tvWechatNickname = null;
    target.tvRegist = null;
    target.btnRelation = null;
  }
}
