/*
 * Binds the views of the add-card layout into AddCardActivity's fields and clears them again. bind
 * looks up each of 31 ids in source through the ButterKnife finder, casts each view to its field's
 * declared type and stores it directly in the target. unbind nulls the same 31 fields. Because the
 * writes are direct, the target's fields must not be private. bind must run before any code reads
 * these fields, since they are null until then.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.ObservableScrollView;

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one required view and casts it. A missing id or a view of the wrong
   * type stops binding with an error that names the field from the description string, and every
   * field after it stays unbound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It holds the uncast view only between a find and its
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'mLl_main'");
    target.mLl_main = finder.castView(view, R.id.ll_main, "field 'mLl_main'");
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.ll_OverViewImage, "field 'mLlOverViewImage'");
    target.mLlOverViewImage = finder.castView(view, R.id.ll_OverViewImage, "field 'mLlOverViewImage'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_template_name, "field 'mTvTemplateName'");
    target.mTvTemplateName = finder.castView(view, R.id.tv_template_name, "field 'mTvTemplateName'");
    view = finder.findRequiredView(source, R.id.rl_location_layout, "field 'mRlLocationLayout'");
    target.mRlLocationLayout = finder.castView(view, R.id.rl_location_layout, "field 'mRlLocationLayout'");
    view = finder.findRequiredView(source, R.id.rl_template_card, "field 'mRlTemplateCard'");
    target.mRlTemplateCard = finder.castView(view, R.id.rl_template_card, "field 'mRlTemplateCard'");
    view = finder.findRequiredView(source, R.id.rl_signature_layout, "field 'mRlSignatureLayout'");
    target.mRlSignatureLayout = finder.castView(view, R.id.rl_signature_layout, "field 'mRlSignatureLayout'");
    view = finder.findRequiredView(source, R.id.rl_industry_type_layout, "field 'mRlIndustryTypeLayout'");
    target.mRlIndustryTypeLayout = finder.castView(view, R.id.rl_industry_type_layout, "field 'mRlIndustryTypeLayout'");
    view = finder.findRequiredView(source, R.id.rl_industryname_layout, "field 'mRlIndustryNameLayout'");
    target.mRlIndustryNameLayout = finder.castView(view, R.id.rl_industryname_layout, "field 'mRlIndustryNameLayout'");
    view = finder.findRequiredView(source, R.id.rl_introduce_layout, "field 'mRlIntroduceLayout'");
    target.mRlIntroduceLayout = finder.castView(view, R.id.rl_introduce_layout, "field 'mRlIntroduceLayout'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view = finder.findRequiredView(source, R.id.rl_introduce_photos, "field 'mRlIntroducePhotos'");
    target.mRlIntroducePhotos = finder.castView(view, R.id.rl_introduce_photos, "field 'mRlIntroducePhotos'");
    view = finder.findRequiredView(source, R.id.rl_honor_photos, "field 'mRlHonorPhotos'");
    target.mRlHonorPhotos = finder.castView(view, R.id.rl_honor_photos, "field 'mRlHonorPhotos'");
    // These three fields have no m prefix. The description strings spell each field name as it
    // stands, so renaming a field means changing its string too if error messages are to stay
    // accurate.
    view = finder.findRequiredView(source, R.id.rl_top_cover, "field 'rlTopCover'");
    target.rlTopCover = finder.castView(view, R.id.rl_top_cover, "field 'rlTopCover'");
    view = finder.findRequiredView(source, R.id.rl_cover, "field 'rlCover'");
    target.rlCover = finder.castView(view, R.id.rl_cover, "field 'rlCover'");
    // The cast target is the field's type, ObservableScrollView, so the layout must use that class
    // at this id or the cast fails.
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature'");
    target.mTvSignature = finder.castView(view, R.id.tv_signature, "field 'mTvSignature'");
    view = finder.findRequiredView(source, R.id.tv_industry_name, "field 'mTvIndustryName'");
    target.mTvIndustryName = finder.castView(view, R.id.tv_industry_name, "field 'mTvIndustryName'");
    view = finder.findRequiredView(source, R.id.tv_industry_type, "field 'mTvIndustryType'");
    target.mTvIndustryType = finder.castView(view, R.id.tv_industry_type, "field 'mTvIndustryType'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'");
    view = finder.findRequiredView(source, R.id.rl_address_layout, "field 'mRlAddressLayout'");
    target.mRlAddressLayout = finder.castView(view, R.id.rl_address_layout, "field 'mRlAddressLayout'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    // The btnRight id is stored in the TextView field mTvRight. The cast succeeds for any view
    // class that is a TextView.
    view = finder.findRequiredView(source, R.id.btnRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.btnRight, "field 'mTvRight'");
    // The field name is spelled mIvCardCocerBg. It must match exactly here, in unbind and in the
    // activity.
    view = finder.findRequiredView(source, R.id.iv_card_cover_bg, "field 'mIvCardCocerBg'");
    target.mIvCardCocerBg = finder.castView(view, R.id.iv_card_cover_bg, "field 'mIvCardCocerBg'");
    view = finder.findRequiredView(source, R.id.rl_delete_cover, "field 'mRlDelteCover'");
    target.mRlDelteCover = finder.castView(view, R.id.rl_delete_cover, "field 'mRlDelteCover'");
    view = finder.findRequiredView(source, R.id.iv_photo_delete, "field 'mIvPhotoDelete'");
    target.mIvPhotoDelete = finder.castView(view, R.id.iv_photo_delete, "field 'mIvPhotoDelete'");
    // iv_card_cover goes into mIvCardCover, a different view from iv_card_cover_bg above. The
    // activity's cover click and upload use the _bg view.
    view = finder.findRequiredView(source, R.id.iv_card_cover, "field 'mIvCardCover'");
    target.mIvCardCover = finder.castView(view, R.id.iv_card_cover, "field 'mIvCardCover'");
    view = finder.findRequiredView(source, R.id.tv_image_photo, "field 'mTvImagePhoto'");
    target.mTvImagePhoto = finder.castView(view, R.id.tv_image_photo, "field 'mTvImagePhoto'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target stops holding the views.
   * Reading a field after this gives null.
   */
  @Override public void unbind(T target) {
    target.mLl_main = null;
    target.mTxtCenterTitle = null;
    target.mLlOverViewImage = null;
    target.mIvAvatar = null;
    target.mTvTemplateName = null;
    target.mRlLocationLayout = null;
    target.mRlTemplateCard = null;
    target.mRlSignatureLayout = null;
    target.mRlIndustryTypeLayout = null;
    target.mRlIndustryNameLayout = null;
    target.mRlIntroduceLayout = null;
    target.mBtnSave = null;
    target.mRlIntroducePhotos = null;
    target.mRlHonorPhotos = null;
    target.rlTopCover = null;
    target.rlCover = null;
    target.svContent = null;
    target.tvNickname = null;
    target.mTvLocation = null;
    target.mTvSignature = null;
    target.mTvIndustryName = null;
    target.mTvIndustryType = null;
    target.mTvIntroduce = null;
    target.mRlAddressLayout = null;
    target.mTvAddress = null;
    target.mTvRight = null;
    target.mIvCardCocerBg = null;
    target.mRlDelteCover = null;
    target.mIvPhotoDelete = null;
    target.mIvCardCover = null;
    target.mTvImagePhoto = null;
  }
}
