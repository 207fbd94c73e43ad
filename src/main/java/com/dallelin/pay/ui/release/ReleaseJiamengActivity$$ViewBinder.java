/*
 * Binds each view field of ReleaseJiamengActivity to the view with the matching layout id, then
 * clears those fields again on unbind. For each field, bind looks up the id in the source with
 * findRequiredView, casts the result to the field's type with castView, and stores it on the
 * target. The field name string is passed to both calls so that a missing or mistyped view can be
 * reported by field name. unbind sets the same fields to null, so bind must run before the
 * activity reads any of them.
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
 * The type bound lets bind and unbind write the target's fields directly. Those fields have no
 * access modifier, so this only compiles because the binder is in the same package as
 * ReleaseJiamengActivity.
 */
public class ReleaseJiamengActivity$$ViewBinder<T extends ReleaseJiamengActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every statement below uses the same pattern. It looks up the id in source, casts the
        // view to the field's declared type, and assigns it. If the layout changes, the id, the
        // cast type and the field name here must stay in step with the @Bind field in the
        // activity.
        target.mTxtCenterTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'"), R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
        target.mBtnRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btnRight, "field 'mBtnRight'"), R.id.btnRight, "field 'mBtnRight'");
        // The activity attaches a touch listener to this ScrollView that hides the keyboard, so
        // the layout must contain a ScrollView under this id.
        target.mScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'"), R.id.scroll_view, "field 'mScrollView'");
        target.etTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'etTitle'"), R.id.et_title, "field 'etTitle'");
        target.etIndustry = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_industry, "field 'etIndustry'"), R.id.et_industry, "field 'etIndustry'");
        target.llDistrictBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_district_btn, "field 'llDistrictBtn'"), R.id.ll_district_btn, "field 'llDistrictBtn'");
        target.tvDistrict = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'"), R.id.tv_district, "field 'tvDistrict'");
        target.etAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'etAddress'"), R.id.et_address, "field 'etAddress'");
        // The cast targets the app's own AutoFormatEditText. The layout must declare that widget
        // under afet_budget, not a plain EditText, or the cast fails here.
        target.afetBudget = (AutoFormatEditText) finder.castView((View) finder.findRequiredView(source, R.id.afet_budget, "field 'afetBudget'"), R.id.afet_budget, "field 'afetBudget'");
        target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.llInsertWelfareBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_insert_welfare_btn, "field 'llInsertWelfareBtn'"), R.id.ll_insert_welfare_btn, "field 'llInsertWelfareBtn'");
        target.tvInsertWelfare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_insert_welfare, "field 'tvInsertWelfare'"), R.id.tv_insert_welfare, "field 'tvInsertWelfare'");
        target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.tvContentNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content_number, "field 'tvContentNumber'"), R.id.tv_content_number, "field 'tvContentNumber'");
        target.ivUploadImages = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_upload_images, "field 'ivUploadImages'"), R.id.iv_upload_images, "field 'ivUploadImages'");
        target.tvImageCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_image_count, "field 'tvImageCount'"), R.id.tv_image_count, "field 'tvImageCount'");
        target.ivUploadVideo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_upload_video, "field 'ivUploadVideo'"), R.id.iv_upload_video, "field 'ivUploadVideo'");
        target.tvVideoCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video_count, "field 'tvVideoCount'"), R.id.tv_video_count, "field 'tvVideoCount'");
        target.rlImageVideo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_image_video, "field 'rlImageVideo'"), R.id.rl_image_video, "field 'rlImageVideo'");
        target.rlImage = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_image, "field 'rlImage'"), R.id.rl_image, "field 'rlImage'");
        // The activity sets a layout manager, an adapter and drag handling on this field. It needs
        // the SwipeMenuRecyclerView subtype, not a plain RecyclerView.
        target.mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_menu_recycler_view, "field 'mSwipeMenuRecyclerView'"), R.id.swipe_menu_recycler_view, "field 'mSwipeMenuRecyclerView'");
        target.ivAddImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage'"), R.id.iv_add_image, "field 'ivAddImage'");
        target.tvImagesLimit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_images_limit, "field 'tvImagesLimit'"), R.id.tv_images_limit, "field 'tvImagesLimit'");
        target.rlVideo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'"), R.id.rl_video, "field 'rlVideo'");
        // Tapping this Button starts video recording. Once a clip exists the activity hides it,
        // and shows it again when the clip is deleted.
        target.btnRecording = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_recording, "field 'btnRecording'"), R.id.btn_recording, "field 'btnRecording'");
        target.rlVideoBgGate = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_video_bg_gate, "field 'rlVideoBgGate'"), R.id.rl_video_bg_gate, "field 'rlVideoBgGate'");
        target.ivFirstPicture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_first_picture, "field 'ivFirstPicture'"), R.id.iv_first_picture, "field 'ivFirstPicture'");
        // ivDelete is the last of the 28 fields bound here. unbind below clears the same 28 fields
        // in the same order.
        target.ivDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'"), R.id.iv_delete, "field 'ivDelete'");
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer holds its views. Any later
     * listener or callback that reads one of these fields will see null.
     */
    @Override
    public void unbind(T target) {
        target.mTxtCenterTitle = null;
        target.mBtnRight = null;
        target.mScrollView = null;
        target.etTitle = null;
        target.etIndustry = null;
        target.llDistrictBtn = null;
        target.tvDistrict = null;
        target.etAddress = null;
        target.afetBudget = null;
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
