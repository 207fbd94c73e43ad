/*
 * Binds eleven fields of the card-search fragment to views in source by id, and unbind nulls the
 * same eleven fields so the fragment holds no view references afterward.
 */
package com.dallelin.pay.ui.privilege;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class MyPrivilegeCardFragment$$ViewBinder<T extends MyPrivilegeCardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps: findRequiredView looks up the id in source and reports
   * the quoted field name if the view is missing, then castView casts the view to the field's
   * declared type, so a layout with a different view type at that id fails here rather than at
   * first use.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = (EditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = (ImageView) finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = (ImageView) finder.castView(view, R.id.img_close, "field 'imgClose'");
    // llCard, llCardPrompt and llCardNo are the three panels the fragment toggles so that one of
    // them is visible after a search.
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = (LinearLayout) finder.castView(view, R.id.ll_card, "field 'llCard'");
    view = finder.findRequiredView(source, R.id.ll_card_prompt, "field 'llCardPrompt'");
    target.llCardPrompt = (LinearLayout) finder.castView(view, R.id.ll_card_prompt, "field 'llCardPrompt'");
    view = finder.findRequiredView(source, R.id.ll_card_no, "field 'llCardNo'");
    target.llCardNo = (LinearLayout) finder.castView(view, R.id.ll_card_no, "field 'llCardNo'");
    view = finder.findRequiredView(source, R.id.btn_recommend_ok, "field 'btnRecommendOk'");
    target.btnRecommendOk = (Button) finder.castView(view, R.id.btn_recommend_ok, "field 'btnRecommendOk'");
    view = finder.findRequiredView(source, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    target.imgIconAvatar = (ImageView) finder.castView(view, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = (TextView) finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
  }

  /**
   * Runs when the fragment calls ButterKnife.unbind in onDestroyView; every field bound above is
   * nulled, in the same order.
   */
  @Override public void unbind(T target) {
    target.edtSearch = null;
    target.imgSearch = null;
    target.imgClose = null;
    target.llCard = null;
    target.llCardPrompt = null;
    target.llCardNo = null;
    target.btnRecommendOk = null;
    target.imgIconAvatar = null;
    target.tvNickname = null;
    target.tvIndustry = null;
    target.tvLocation = null;
  }
}
