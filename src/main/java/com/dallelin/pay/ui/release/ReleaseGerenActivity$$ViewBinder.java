/*
 * Copies the activity's layout views into its annotated fields and clears them again. bind looks
 * up each of twenty ids in the source through the ButterKnife Finder, casts each view to the
 * field's declared type and assigns it directly onto the target, which is why those fields cannot
 * be private. unbind nulls the same twenty fields, so afterwards the activity holds no view
 * references and reading any of them yields null. The generic bound lets one binder serve
 * ReleaseGerenActivity and any subclass of it.
 */
package com.dallelin.pay.ui.release;

import android.view.View;

import com.dallelin.pay.R;

public class ReleaseGerenActivity$$ViewBinder<T extends com.dallelin.pay.ui.release.ReleaseGerenActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    // castView receives the same id and description, so a view of the wrong type is also reported
    // against the field name; for example, swipe_menu_recycler_view must really be a
    // SwipeMenuRecyclerView.
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'mBtnRight'");
    target.mBtnRight = finder.castView(view, R.id.btnRight, "field 'mBtnRight'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_content_number, "field 'tvContentNumber'");
    target.tvContentNumber = finder.castView(view, R.id.tv_content_number, "field 'tvContentNumber'");
    view = finder.findRequiredView(source, R.id.ll_insert_welfare_btn, "field 'llInsertWelfareBtn'");
    target.llInsertWelfareBtn = finder.castView(view, R.id.ll_insert_welfare_btn, "field 'llInsertWelfareBtn'");
    view = finder.findRequiredView(source, R.id.tv_insert_welfare, "field 'tvInsertWelfare'");
    target.tvInsertWelfare = finder.castView(view, R.id.tv_insert_welfare, "field 'tvInsertWelfare'");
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
   * Clears exactly the fields assigned in bind. A field added to bind without a matching line here
   * would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mBtnRight = null;
    target.etContent = null;
    target.tvContentNumber = null;
    target.llInsertWelfareBtn = null;
    target.tvInsertWelfare = null;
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
