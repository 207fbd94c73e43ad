/*
 * Connects each view field of the release-project activity to the view with the matching resource
 * id, and clears those fields again. bind looks up every view in the given source through the
 * Finder, casts it to the field's declared type and writes it straight into the target's
 * package-visible field. unbind sets the same thirty fields to null. bind must run once the layout
 * holding all these ids exists, and the fields are usable only between bind and unbind.
 */
package com.dallelin.pay.ui.release;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.widget.autoformatedittext.AutoFormatEditText;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * The binder is typed on the activity so the assignments can reach its fields directly, without
 * reflection. It sits in the same package because those fields are not private.
 */
public class ReleaseXiangmuActivity$$ViewBinder<T extends com.dallelin.pay.ui.release.ReleaseXiangmuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If an id is absent from source, findRequiredView throws and
   * names the field from the description string, so binding stops at the first missing view and
   * the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This is a scratch holder: each lookup overwrites it before the matching cast, so no value
    // carries over from one pair of calls to the next.
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    // castView casts the found view to the type of the field it is assigned to, here a TextView. A
    // view of another type under this id makes the cast fail, and the same description appears in
    // the error message.
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'mBtnRight'");
    target.mBtnRight = finder.castView(view, R.id.btnRight, "field 'mBtnRight'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'm'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'm'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_industry, "field 'etIndustry'");
    target.etIndustry = finder.castView(view, R.id.et_industry, "field 'etIndustry'");
    view = finder.findRequiredView(source, R.id.ll_district_btn, "field 'llDistrictBtn'");
    target.llDistrictBtn = finder.castView(view, R.id.ll_district_btn, "field 'llDistrictBtn'");
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
    target.tvDistrict = finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.afet_total_transactions, "field 'afetTotalTransactions'");
    // This is bound as the custom AutoFormatEditText, so the layout view with this id must be that
    // widget or a subclass of it, not a plain EditText.
    target.afetTotalTransactions = finder.castView(view, R.id.afet_total_transactions, "field 'afetTotalTransactions'");
    view = finder.findRequiredView(source, R.id.ll_time_btn, "field 'llTimeBtn'");
    target.llTimeBtn = finder.castView(view, R.id.ll_time_btn, "field 'llTimeBtn'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.ll_insert_welfare_btn, "field 'llInsertWelfareBtn'");
    target.llInsertWelfareBtn = finder.castView(view, R.id.ll_insert_welfare_btn, "field 'llInsertWelfareBtn'");
    view = finder.findRequiredView(source, R.id.tv_insert_welfare, "field 'tvInsertWelfare'");
    target.tvInsertWelfare = finder.castView(view, R.id.tv_insert_welfare, "field 'tvInsertWelfare'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_content_number, "field 'tvContentNumber'");
    target.tvContentNumber = finder.castView(view, R.id.tv_content_number, "field 'tvContentNumber'");
    view = finder.findRequiredView(source, R.id.iv_upload_images, "field 'ivUploadImages'");
    target.ivUploadImages = finder.castView(view, R.id.iv_upload_images, "field 'ivUploadImages'");
    view = finder.findRequiredView(source, R.id.tv_image_count, "field 'tvImageCount'");
    target.tvImageCount = finder.castView(view, R.id.tv_image_count, "field 'tvImageCount'");
    view = finder.findRequiredView(source, R.id.iv_upload_video, "field 'ivUploadVideo'");
    target.ivUploadVideo = finder.castView(view, R.id.iv_upload_video, "field 'ivUploadVideo'");
    view = finder.findRequiredView(source, R.id.tv_video_count, "field 'tvVideoCount'");
    target.tvVideoCount = finder.castView(view, R.id.tv_video_count, "field 'tvVideoCount'");
    view = finder.findRequiredView(source, R.id.rl_image_video, "field 'rlImageVideo'");
    target.rlImageVideo = finder.castView(view, R.id.rl_image_video, "field 'rlImageVideo'");
    view = finder.findRequiredView(source, R.id.rl_image, "field 'rlImage'");
    target.rlImage = finder.castView(view, R.id.rl_image, "field 'rlImage'");
    view = finder.findRequiredView(source, R.id.swipe_menu_recycler_view, "field 'mSwipeMenuRecyclerView'");
    // The view must be a SwipeMenuRecyclerView, because the activity calls its drag-sorting
    // setters on this field.
    target.mSwipeMenuRecyclerView = finder.castView(view, R.id.swipe_menu_recycler_view, "field 'mSwipeMenuRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage'");
    target.ivAddImage = finder.castView(view, R.id.iv_add_image, "field 'ivAddImage'");
    view = finder.findRequiredView(source, R.id.tv_images_limit, "field 'tvImagesLimit'");
    target.tvImagesLimit = finder.castView(view, R.id.tv_images_limit, "field 'tvImagesLimit'");
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.btn_recording, "field 'btnRecording'");
    target.btnRecording = finder.castView(view, R.id.btn_recording, "field 'btnRecording'");
    view = finder.findRequiredView(source, R.id.rl_video_bg_gate, "field 'rlVideoBgGate'");
    target.rlVideoBgGate = finder.castView(view, R.id.rl_video_bg_gate, "field 'rlVideoBgGate'");
    view = finder.findRequiredView(source, R.id.iv_first_picture, "field 'ivFirstPicture'");
    target.ivFirstPicture = finder.castView(view, R.id.iv_first_picture, "field 'ivFirstPicture'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  /**
   * Drops every reference set by bind so the views can be collected once the activity is gone. Any
   * use of these fields after this call gets null.
   */
  @Override
  public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mBtnRight = null;
    target.scrollView = null;
    target.etTitle = null;
    target.etIndustry = null;
    target.llDistrictBtn = null;
    target.tvDistrict = null;
    target.etAddress = null;
    target.afetTotalTransactions = null;
    target.llTimeBtn = null;
    target.tvTime = null;
    target.etPhone = null;
    target.llInsertWelfareBtn = null;
    target.tvInsertWelfare = null;
    target.etContent = null;
    target.tvContentNumber = null;
    target.ivUploadImages = null;
    target.tvImageCount = null;
    target.ivUploadVideo = null;
    target.tvVideoCount = null;
    target.rlImageVideo = null;
    target.rlImage = null;
    target.mSwipeMenuRecyclerView = null;
    target.ivAddImage = null;
    target.tvImagesLimit = null;
    target.rlVideo = null;
    target.btnRecording = null;
    target.rlVideoBgGate = null;
    target.ivFirstPicture = null;
    target.ivDelete = null;
  }
}
