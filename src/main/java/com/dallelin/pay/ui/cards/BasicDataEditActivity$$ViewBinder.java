/*
 * Wires the edit-profile screen's views into a BasicDataEditActivity and releases them again, in
 * the form of a ButterKnife view binder. bind looks up each view by its layout id in source, casts
 * it to the declared type of the matching field and stores it on target. unbind sets the same 57
 * fields back to null. Because every lookup is required, a successful bind leaves all 57 fields
 * non-null, so activity code that uses them must run between bind and unbind.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * The bound T extends BasicDataEditActivity so the binder can assign the activity's
 * package-private fields directly. That only works while this class stays in the same package and
 * the fields are not made private.
 */
public class BasicDataEditActivity$$ViewBinder<T extends BasicDataEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are searched for in source, and each lookup uses the layout id of one
   * field. The description string, such as "field 'btnRight'", only appears in the error raised
   * when the id is missing or the view has another type. When a field is renamed, its description
   * should be renamed with it so the error still names the right field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it holds each found view only until the cast on
    // the next line stores it in its field.
    View view;
    // findRequiredView fails the whole bind when the id is absent from the inflated layout. Every
    // id listed here must therefore exist in activity_basic_data_edit, because this binder has no
    // optional bindings.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    // castView casts to the type of the field being assigned, here TextView. Changing a field's
    // type in the activity and changing the widget in the layout must be done together, or the
    // cast fails during bind.
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    // Each of the three step headers is built from an image and a text view plus a clickable
    // container. switchTab swaps the image and the text color of these views to mark the active
    // step.
    view = finder.findRequiredView(source, R.id.img_card_information, "field 'imgCardInformation'");
    target.imgCardInformation = finder.castView(view, R.id.img_card_information, "field 'imgCardInformation'");
    view = finder.findRequiredView(source, R.id.tv_card_information, "field 'tvCardInformation'");
    target.tvCardInformation = finder.castView(view, R.id.tv_card_information, "field 'tvCardInformation'");
    // ly_cardinformation, stored in lyCardinformation, is a different view from
    // ly_card_information, stored in lyCardInformation further down. The activity uses this one as
    // the clickable header for step 1, and switchTab shows or hides the other one as that step's
    // panel.
    view = finder.findRequiredView(source, R.id.ly_cardinformation, "field 'lyCardinformation'");
    target.lyCardinformation = finder.castView(view, R.id.ly_cardinformation, "field 'lyCardinformation'");
    view = finder.findRequiredView(source, R.id.img_individualization, "field 'imgIndividualization'");
    target.imgIndividualization = finder.castView(view, R.id.img_individualization, "field 'imgIndividualization'");
    view = finder.findRequiredView(source, R.id.tv_individualization_text, "field 'tvIndividualizationText'");
    target.tvIndividualizationText = finder.castView(view, R.id.tv_individualization_text, "field 'tvIndividualizationText'");
    // lyIndividualizationText is the clickable header for step 2. Its panel is
    // lyIndividualization, bound from ly_individualization further down.
    view = finder.findRequiredView(source, R.id.ly_individualization_text, "field 'lyIndividualizationText'");
    target.lyIndividualizationText = finder.castView(view, R.id.ly_individualization_text, "field 'lyIndividualizationText'");
    view = finder.findRequiredView(source, R.id.img_corp_data, "field 'imgCorpData'");
    target.imgCorpData = finder.castView(view, R.id.img_corp_data, "field 'imgCorpData'");
    view = finder.findRequiredView(source, R.id.tv_corp_data, "field 'tvCorpData'");
    target.tvCorpData = finder.castView(view, R.id.tv_corp_data, "field 'tvCorpData'");
    // lyCorpdata from ly_corpdata is the clickable header for step 3. lyCorpData from
    // ly_corp_data, bound near the end, is the panel that switchTab toggles.
    view = finder.findRequiredView(source, R.id.ly_corpdata, "field 'lyCorpdata'");
    target.lyCorpdata = finder.castView(view, R.id.ly_corpdata, "field 'lyCorpdata'");
    view = finder.findRequiredView(source, R.id.tv_icon_avatar, "field 'tvIconAvatar'");
    target.tvIconAvatar = finder.castView(view, R.id.tv_icon_avatar, "field 'tvIconAvatar'");
    view = finder.findRequiredView(source, R.id.iv_take_phone, "field 'ivTakePhone'");
    target.ivTakePhone = finder.castView(view, R.id.iv_take_phone, "field 'ivTakePhone'");
    // rlTakePhone is the row that opens the avatar picker, and ivTakePhone inside it shows the
    // loaded avatar image.
    view = finder.findRequiredView(source, R.id.rl_take_phone, "field 'rlTakePhone'");
    target.rlTakePhone = finder.castView(view, R.id.rl_take_phone, "field 'rlTakePhone'");
    view = finder.findRequiredView(source, R.id.tv_text_nivname, "field 'tvTextNivname'");
    target.tvTextNivname = finder.castView(view, R.id.tv_text_nivname, "field 'tvTextNivname'");
    // The et_* ids are EditText fields whose text is read on submit. The tv_* value fields such as
    // tv_sex and tv_industry are plain TextViews that the activity's pickers and sub-screens fill
    // in.
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.tv_text_sex, "field 'tvTextSex'");
    target.tvTextSex = finder.castView(view, R.id.tv_text_sex, "field 'tvTextSex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.img_sex_right, "field 'imgSexRight'");
    target.imgSexRight = finder.castView(view, R.id.img_sex_right, "field 'imgSexRight'");
    // Each rl_*_layout row is the click target that opens a picker or a sub-screen for the value
    // shown in the tv_* view bound just before it.
    view = finder.findRequiredView(source, R.id.rl_sex_layout, "field 'rlSexLayout'");
    target.rlSexLayout = finder.castView(view, R.id.rl_sex_layout, "field 'rlSexLayout'");
    view = finder.findRequiredView(source, R.id.tv_text_industry, "field 'tvTextIndustry'");
    target.tvTextIndustry = finder.castView(view, R.id.tv_text_industry, "field 'tvTextIndustry'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.img_industry_right, "field 'imgIndustryRight'");
    target.imgIndustryRight = finder.castView(view, R.id.img_industry_right, "field 'imgIndustryRight'");
    view = finder.findRequiredView(source, R.id.rl_industry_layout, "field 'rlIndustryLayout'");
    target.rlIndustryLayout = finder.castView(view, R.id.rl_industry_layout, "field 'rlIndustryLayout'");
    view = finder.findRequiredView(source, R.id.tv_text_address, "field 'tvTextAddress'");
    target.tvTextAddress = finder.castView(view, R.id.tv_text_address, "field 'tvTextAddress'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.img_address_right, "field 'imgAddressRight'");
    target.imgAddressRight = finder.castView(view, R.id.img_address_right, "field 'imgAddressRight'");
    view = finder.findRequiredView(source, R.id.rl_address_layout, "field 'rlAddressLayout'");
    target.rlAddressLayout = finder.castView(view, R.id.rl_address_layout, "field 'rlAddressLayout'");
    view = finder.findRequiredView(source, R.id.tv_text_phone, "field 'tvTextPhone'");
    target.tvTextPhone = finder.castView(view, R.id.tv_text_phone, "field 'tvTextPhone'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_text_email, "field 'tvTextEmail'");
    target.tvTextEmail = finder.castView(view, R.id.tv_text_email, "field 'tvTextEmail'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    // This is the step-1 panel, the counterpart of the lyCardinformation header bound above.
    view = finder.findRequiredView(source, R.id.ly_card_information, "field 'lyCardInformation'");
    target.lyCardInformation = finder.castView(view, R.id.ly_card_information, "field 'lyCardInformation'");
    view = finder.findRequiredView(source, R.id.tv_text_autograph, "field 'tvTextAutograph'");
    target.tvTextAutograph = finder.castView(view, R.id.tv_text_autograph, "field 'tvTextAutograph'");
    view = finder.findRequiredView(source, R.id.tv_autograph, "field 'tvAutograph'");
    target.tvAutograph = finder.castView(view, R.id.tv_autograph, "field 'tvAutograph'");
    view = finder.findRequiredView(source, R.id.img_autograph_right, "field 'imgAutographRight'");
    target.imgAutographRight = finder.castView(view, R.id.img_autograph_right, "field 'imgAutographRight'");
    view = finder.findRequiredView(source, R.id.rl_autograph_layout, "field 'rlAutographLayout'");
    target.rlAutographLayout = finder.castView(view, R.id.rl_autograph_layout, "field 'rlAutographLayout'");
    view = finder.findRequiredView(source, R.id.tv_text_label, "field 'tvTextLabel'");
    target.tvTextLabel = finder.castView(view, R.id.tv_text_label, "field 'tvTextLabel'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.img_label_right, "field 'imgLabelRight'");
    target.imgLabelRight = finder.castView(view, R.id.img_label_right, "field 'imgLabelRight'");
    view = finder.findRequiredView(source, R.id.rl_label_layout, "field 'rlLabelLayout'");
    target.rlLabelLayout = finder.castView(view, R.id.rl_label_layout, "field 'rlLabelLayout'");
    view = finder.findRequiredView(source, R.id.tv_text_birthday, "field 'tvTextBirthday'");
    target.tvTextBirthday = finder.castView(view, R.id.tv_text_birthday, "field 'tvTextBirthday'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.img_birthday_right, "field 'imgBirthdayRight'");
    target.imgBirthdayRight = finder.castView(view, R.id.img_birthday_right, "field 'imgBirthdayRight'");
    view = finder.findRequiredView(source, R.id.rl_birthday_layout, "field 'rlBirthdayLayout'");
    target.rlBirthdayLayout = finder.castView(view, R.id.rl_birthday_layout, "field 'rlBirthdayLayout'");
    // This is the step-2 panel, shown only while switchTab(2) is active.
    view = finder.findRequiredView(source, R.id.ly_individualization, "field 'lyIndividualization'");
    target.lyIndividualization = finder.castView(view, R.id.ly_individualization, "field 'lyIndividualization'");
    view = finder.findRequiredView(source, R.id.tv_text_corp_name, "field 'tvTextCorpName'");
    target.tvTextCorpName = finder.castView(view, R.id.tv_text_corp_name, "field 'tvTextCorpName'");
    view = finder.findRequiredView(source, R.id.et_corp_name, "field 'etCorpName'");
    target.etCorpName = finder.castView(view, R.id.et_corp_name, "field 'etCorpName'");
    view = finder.findRequiredView(source, R.id.tv_text_position, "field 'tvTextPosition'");
    target.tvTextPosition = finder.castView(view, R.id.tv_text_position, "field 'tvTextPosition'");
    view = finder.findRequiredView(source, R.id.et_position, "field 'etPosition'");
    target.etPosition = finder.castView(view, R.id.et_position, "field 'etPosition'");
    view = finder.findRequiredView(source, R.id.tv_text_telephone, "field 'tvTextTelephone'");
    target.tvTextTelephone = finder.castView(view, R.id.tv_text_telephone, "field 'tvTextTelephone'");
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'etTelephone'");
    target.etTelephone = finder.castView(view, R.id.et_telephone, "field 'etTelephone'");
    view = finder.findRequiredView(source, R.id.tv_text_detailed_address, "field 'tvTextDetailedAddress'");
    target.tvTextDetailedAddress = finder.castView(view, R.id.tv_text_detailed_address, "field 'tvTextDetailedAddress'");
    view = finder.findRequiredView(source, R.id.et_detailed_address, "field 'etDetailedAddress'");
    target.etDetailedAddress = finder.castView(view, R.id.et_detailed_address, "field 'etDetailedAddress'");
    // This is the step-3 panel that holds the company fields, which fillUserInfo can disable.
    view = finder.findRequiredView(source, R.id.ly_corp_data, "field 'lyCorpData'");
    target.lyCorpData = finder.castView(view, R.id.ly_corp_data, "field 'lyCorpData'");
    view = finder.findRequiredView(source, R.id.tv_text_social_duty, "field 'tvTextSocialDuty'");
    target.tvTextSocialDuty = finder.castView(view, R.id.tv_text_social_duty, "field 'tvTextSocialDuty'");
    view = finder.findRequiredView(source, R.id.et_social_duty, "field 'etSocialDuty'");
    target.etSocialDuty = finder.castView(view, R.id.et_social_duty, "field 'etSocialDuty'");
  }

  /**
   * unbind clears every field that bind set, in the same order, so the activity no longer holds
   * references to its view tree. A field added to bind without a matching null assignment here
   * keeps its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.txtCenterTitle = null;
    target.btnRight = null;
    target.imgCardInformation = null;
    target.tvCardInformation = null;
    target.lyCardinformation = null;
    target.imgIndividualization = null;
    target.tvIndividualizationText = null;
    target.lyIndividualizationText = null;
    target.imgCorpData = null;
    target.tvCorpData = null;
    target.lyCorpdata = null;
    target.tvIconAvatar = null;
    target.ivTakePhone = null;
    target.rlTakePhone = null;
    target.tvTextNivname = null;
    target.etNickname = null;
    target.tvTextSex = null;
    target.tvSex = null;
    target.imgSexRight = null;
    target.rlSexLayout = null;
    target.tvTextIndustry = null;
    target.tvIndustry = null;
    target.imgIndustryRight = null;
    target.rlIndustryLayout = null;
    target.tvTextAddress = null;
    target.tvAddress = null;
    target.imgAddressRight = null;
    target.rlAddressLayout = null;
    target.tvTextPhone = null;
    target.etPhone = null;
    target.tvTextEmail = null;
    target.etEmail = null;
    target.lyCardInformation = null;
    target.tvTextAutograph = null;
    target.tvAutograph = null;
    target.imgAutographRight = null;
    target.rlAutographLayout = null;
    target.tvTextLabel = null;
    target.tvLabel = null;
    target.imgLabelRight = null;
    target.rlLabelLayout = null;
    target.tvTextBirthday = null;
    target.tvBirthday = null;
    target.imgBirthdayRight = null;
    target.rlBirthdayLayout = null;
    target.lyIndividualization = null;
    target.tvTextCorpName = null;
    target.etCorpName = null;
    target.tvTextPosition = null;
    target.etPosition = null;
    target.tvTextTelephone = null;
    target.etTelephone = null;
    target.tvTextDetailedAddress = null;
    target.etDetailedAddress = null;
    target.lyCorpData = null;
    target.tvTextSocialDuty = null;
    // etSocialDuty is the last entry in both lists. Keeping the bind and unbind lists in the same
    // order makes a missing entry easy to spot.
    target.etSocialDuty = null;
  }
}
