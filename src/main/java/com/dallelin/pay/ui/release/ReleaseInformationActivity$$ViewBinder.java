/*
 * Binds ReleaseInformationActivity's ten annotated view fields. bind looks up each view by
 * resource id in the given source and stores it, cast to the field's type, in the matching field
 * of the target. unbind sets the same ten fields back to null.
 */
package com.dallelin.pay.ui.release;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class ReleaseInformationActivity$$ViewBinder<T extends ReleaseInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field description in its message, when the id is
    // missing from the layout. So every one of these views must exist. castView then converts the
    // found view to the declared type of the field it fills.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.ill_intercept, "field 'illIntercept'");
    target.illIntercept = finder.castView(view, R.id.ill_intercept, "field 'illIntercept'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.rich_text_editor, "field 'richTextEditor'");
    target.richTextEditor = finder.castView(view, R.id.rich_text_editor, "field 'richTextEditor'");
    view = finder.findRequiredView(source, R.id.rl_add_image, "field 'rlAddImage'");
    target.rlAddImage = finder.castView(view, R.id.rl_add_image, "field 'rlAddImage'");
    view = finder.findRequiredView(source, R.id.iv_video_transcribe, "field 'ivVideoTranscribe'");
    target.ivVideoTranscribe = finder.castView(view, R.id.iv_video_transcribe, "field 'ivVideoTranscribe'");
    view = finder.findRequiredView(source, R.id.iv_take_picture, "field 'ivTakePicture'");
    target.ivTakePicture = finder.castView(view, R.id.iv_take_picture, "field 'ivTakePicture'");
    view = finder.findRequiredView(source, R.id.iv_add_picture, "field 'ivAddPicture'");
    target.ivAddPicture = finder.castView(view, R.id.iv_add_picture, "field 'ivAddPicture'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references releases the views held by the target. bind must run again before
    // any of these fields is used.
    target.mTxtCenterTitle = null;
    target.btnRight = null;
    target.llRootView = null;
    target.illIntercept = null;
    target.etTitle = null;
    target.richTextEditor = null;
    target.rlAddImage = null;
    target.ivVideoTranscribe = null;
    target.ivTakePicture = null;
    target.ivAddPicture = null;
  }
}
