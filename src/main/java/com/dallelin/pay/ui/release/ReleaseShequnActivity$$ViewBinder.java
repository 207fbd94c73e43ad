/*
 * Copies the views of ReleaseShequnActivity's layout into the activity's fields and clears them
 * again. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target, and unbind sets the same fields back to null. Both
 * methods cover the same twenty-two fields, so a field added to one must be added to the other.
 * bind must run before the activity touches any of these fields.
 */
package com.dallelin.pay.ui.release;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Bounded by ReleaseShequnActivity so the package-private fields of the target, or of any
 * subclass, can be assigned directly; the binder keeps no state between calls.
 */
public class ReleaseShequnActivity$$ViewBinder<T extends ReleaseShequnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from source, or the view found cannot be cast to
   * the field's type, ButterKnife throws and the quoted field description appears in the error. A
   * layout change that drops or retypes one of these ids therefore fails here instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each lookup-and-cast pair, and the id passed to castView
    // repeats the one just searched so an error names the right id.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'mBtnRight'");
    target.mBtnRight = finder.castView(view, R.id.btnRight, "field 'mBtnRight'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_content_number, "field 'tvContentNumber'");
    target.tvContentNumber = finder.castView(view, R.id.tv_content_number, "field 'tvContentNumber'");
    view = finder.findRequiredView(source, R.id.ll_shequn_btn, "field 'llShequnBtn'");
    target.llShequnBtn = finder.castView(view, R.id.ll_shequn_btn, "field 'llShequnBtn'");
    view = finder.findRequiredView(source, R.id.tv_shequn, "field 'tvShequn'");
    target.tvShequn = finder.castView(view, R.id.tv_shequn, "field 'tvShequn'");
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
    // The recycler is bound as the library's SwipeMenuRecyclerView, so the layout element with
    // this id must be that class or a subclass for the cast to succeed.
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
   * Releases the view references so the activity no longer holds the layout after unbinding;
   * activity code that reads these fields after this point sees null.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mBtnRight = null;
    target.etContent = null;
    target.tvContentNumber = null;
    target.llShequnBtn = null;
    target.tvShequn = null;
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
