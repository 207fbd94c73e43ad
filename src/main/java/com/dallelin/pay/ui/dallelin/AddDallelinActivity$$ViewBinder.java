/*
 * Connects each view field of the packet form activity to its view in the layout. bind looks up
 * every id in source, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same fields back to null. The generic T lets one binder serve the activity and
 * any subclass of it. bind must run before the activity touches these fields, and after unbind
 * each of them is null again.
 */
package com.dallelin.pay.ui.dallelin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class AddDallelinActivity$$ViewBinder<T extends com.dallelin.pay.ui.dallelin.AddDallelinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id in source and assigns the view to the field of the same
   * name. findRequiredView fails with an error naming the field when the layout lacks the id, so a
   * missing view shows up at bind time rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    // castView casts to the field's declared type, so a layout view of another class also fails
    // here, with the same field description in the message.
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.ll_OverViewImage, "field 'mLlOverViewImage'");
    target.mLlOverViewImage = finder.castView(view, R.id.ll_OverViewImage, "field 'mLlOverViewImage'");
    view = finder.findRequiredView(source, R.id.dallelin_num, "field 'mDallelinNum'");
    target.mDallelinNum = finder.castView(view, R.id.dallelin_num, "field 'mDallelinNum'");
    view = finder.findRequiredView(source, R.id.dallelin_sum, "field 'mDallelinSum'");
    target.mDallelinSum = finder.castView(view, R.id.dallelin_sum, "field 'mDallelinSum'");
    view = finder.findRequiredView(source, R.id.dallelin_desc, "field 'mDallelinDesc'");
    target.mDallelinDesc = finder.castView(view, R.id.dallelin_desc, "field 'mDallelinDesc'");
    view = finder.findRequiredView(source, R.id.dallelin_condi_distance, "field 'mDallelinCondiDistance'");
    target.mDallelinCondiDistance = finder.castView(view, R.id.dallelin_condi_distance, "field 'mDallelinCondiDistance'");
    view = finder.findRequiredView(source, R.id.dallelin_sex, "field 'mDallelinSex'");
    target.mDallelinSex = finder.castView(view, R.id.dallelin_sex, "field 'mDallelinSex'");
    view = finder.findRequiredView(source, R.id.dallelin_add, "field 'mDallelinAdd'");
    target.mDallelinAdd = finder.castView(view, R.id.dallelin_add, "field 'mDallelinAdd'");
    view = finder.findRequiredView(source, R.id.max_num, "field 'mMaxNum'");
    target.mMaxNum = finder.castView(view, R.id.max_num, "field 'mMaxNum'");
    view = finder.findRequiredView(source, R.id.min_cost, "field 'mMinCost'");
    target.mMinCost = finder.castView(view, R.id.min_cost, "field 'mMinCost'");
    // condi3 and vouvher hold the voucher label and spinner that the activity fills once the
    // coupon list has loaded.
    view = finder.findRequiredView(source, R.id.condi3, "field 'condi3'");
    target.condi3 = finder.castView(view, R.id.condi3, "field 'condi3'");
    view = finder.findRequiredView(source, R.id.vouvher, "field 'vouvher'");
    target.vouvher = finder.castView(view, R.id.vouvher, "field 'vouvher'");
    // The grade markers and their rows come as three image/row pairs. The activity shows one
    // marker at a time and puts a click listener on each row.
    view = finder.findRequiredView(source, R.id.img_A_dallelin, "field 'imgADallelin'");
    target.imgADallelin = finder.castView(view, R.id.img_A_dallelin, "field 'imgADallelin'");
    view = finder.findRequiredView(source, R.id.ll_A_dallelin, "field 'llADallelin'");
    target.llADallelin = finder.castView(view, R.id.ll_A_dallelin, "field 'llADallelin'");
    view = finder.findRequiredView(source, R.id.img_S_dallelin, "field 'imgSDallelin'");
    target.imgSDallelin = finder.castView(view, R.id.img_S_dallelin, "field 'imgSDallelin'");
    view = finder.findRequiredView(source, R.id.ll_S_dallelin, "field 'llSDallelin'");
    target.llSDallelin = finder.castView(view, R.id.ll_S_dallelin, "field 'llSDallelin'");
    view = finder.findRequiredView(source, R.id.img_SS_dallelin, "field 'imgSSDallelin'");
    target.imgSSDallelin = finder.castView(view, R.id.img_SS_dallelin, "field 'imgSSDallelin'");
    view = finder.findRequiredView(source, R.id.ll_SS_dallelin, "field 'llSSDallelin'");
    target.llSSDallelin = finder.castView(view, R.id.ll_SS_dallelin, "field 'llSSDallelin'");
    // Six photo slots are bound; imgPhoto is the one the activity gives a click listener and an
    // image.
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.img_photo1, "field 'imgPhoto1'");
    target.imgPhoto1 = finder.castView(view, R.id.img_photo1, "field 'imgPhoto1'");
    view = finder.findRequiredView(source, R.id.img_photo2, "field 'imgPhoto2'");
    target.imgPhoto2 = finder.castView(view, R.id.img_photo2, "field 'imgPhoto2'");
    view = finder.findRequiredView(source, R.id.img_photo3, "field 'imgPhoto3'");
    target.imgPhoto3 = finder.castView(view, R.id.img_photo3, "field 'imgPhoto3'");
    view = finder.findRequiredView(source, R.id.img_photo4, "field 'imgPhoto4'");
    target.imgPhoto4 = finder.castView(view, R.id.img_photo4, "field 'imgPhoto4'");
    view = finder.findRequiredView(source, R.id.img_photo5, "field 'imgPhoto5'");
    target.imgPhoto5 = finder.castView(view, R.id.img_photo5, "field 'imgPhoto5'");
    view = finder.findRequiredView(source, R.id.tv_wealth_value, "field 'tvWealthValue'");
    target.tvWealthValue = finder.castView(view, R.id.tv_wealth_value, "field 'tvWealthValue'");
    view = finder.findRequiredView(source, R.id.rl_voevher, "field 'rlVoevher'");
    target.rlVoevher = finder.castView(view, R.id.rl_voevher, "field 'rlVoevher'");
  }

  /**
   * Clears the same 26 fields that bind set, in the same order, so the target no longer refers to
   * the layout's views. A second call only writes null again.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mLlOverViewImage = null;
    target.mDallelinNum = null;
    target.mDallelinSum = null;
    target.mDallelinDesc = null;
    target.mDallelinCondiDistance = null;
    target.mDallelinSex = null;
    target.mDallelinAdd = null;
    target.mMaxNum = null;
    target.mMinCost = null;
    target.condi3 = null;
    target.vouvher = null;
    target.imgADallelin = null;
    target.llADallelin = null;
    target.imgSDallelin = null;
    target.llSDallelin = null;
    target.imgSSDallelin = null;
    target.llSSDallelin = null;
    target.imgPhoto = null;
    target.imgPhoto1 = null;
    target.imgPhoto2 = null;
    target.imgPhoto3 = null;
    target.imgPhoto4 = null;
    target.imgPhoto5 = null;
    target.tvWealthValue = null;
    target.rlVoevher = null;
  }
}
