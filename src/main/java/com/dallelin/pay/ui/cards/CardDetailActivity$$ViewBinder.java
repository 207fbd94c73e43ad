/*
 * Connects CardDetailActivity's view fields to its layout. bind looks up each required id in
 * source through the ButterKnife Finder, casts the found view to the field's declared type and
 * stores it straight into the target. unbind sets the same fields back to null. Each of the
 * activity's 75 @Bind fields is handled once in each method, in the same order. The activity reads
 * these fields in its data binding and click handlers, so bind must run before they are used.
 * Nothing should read them after unbind.
 */
package com.dallelin.pay.ui.cards;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * Suppresses all warnings for the class. The bound type T lets the same binder serve
 * CardDetailActivity and any subclass of it.
 */
@SuppressWarnings("ALL")
public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. Fields are assigned one after another, so
   * if one lookup fails, the fields before it are already set and the rest are not. The fields are
   * written directly rather than through setters, so they must stay non-private and reachable from
   * this package.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One temporary is reused for every lookup; it only holds a view until castView has checked
    // its type.
    View view;
    // findRequiredView throws IllegalStateException when the id is not in the inflated layout, so
    // every id listed here must exist in activity_card_detail. The quoted string is used only in
    // that error message; the id argument is what has to match.
    view = finder.findRequiredView(source, R.id.img_card_bg, "field 'imgCardBg'");
    // castView checks the view against the field's declared type and fails with an
    // IllegalStateException naming the field on a mismatch. For example, img_card_bg must be an
    // ImageView because imgCardBg is declared as one.
    target.imgCardBg = finder.castView(view, R.id.img_card_bg, "field 'imgCardBg'");
    // Recommend and like counters sit near the card background; both are TextViews that the
    // activity later gives click listeners.
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_zambia, "field 'tvZambia'");
    target.tvZambia = finder.castView(view, R.id.tv_zambia, "field 'tvZambia'");
    // Avatar, name, gender and the two level icons form the header; each id must still be present
    // even when the activity hides or skips its icon.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_gender, "field 'imgGender'");
    target.imgGender = finder.castView(view, R.id.img_gender, "field 'imgGender'");
    view = finder.findRequiredView(source, R.id.img_privilege_level, "field 'imgPrivilegeLevel'");
    target.imgPrivilegeLevel = finder.castView(view, R.id.img_privilege_level, "field 'imgPrivilegeLevel'");
    view = finder.findRequiredView(source, R.id.img_user_level, "field 'imgUserLevel'");
    target.imgUserLevel = finder.castView(view, R.id.img_user_level, "field 'imgUserLevel'");
    // Location, industry identity and industry lines are plain TextViews filled from the card
    // data.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_industry_identity, "field 'tvIndustryIdentity'");
    target.tvIndustryIdentity = finder.castView(view, R.id.tv_industry_identity, "field 'tvIndustryIdentity'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    // imgBoss is bound here even though it appears after the header fields in the activity; bind
    // order follows this list, not the field order in the activity.
    view = finder.findRequiredView(source, R.id.img_boss, "field 'imgBoss'");
    target.imgBoss = finder.castView(view, R.id.img_boss, "field 'imgBoss'");
    // The title-bar ids keep their camelCase names, unlike the snake_case ids around them; the
    // field names match them exactly.
    view = finder.findRequiredView(source, R.id.llBackView, "field 'llBackView'");
    target.llBackView = finder.castView(view, R.id.llBackView, "field 'llBackView'");
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.llRightMoreImage, "field 'llRightMoreImage'");
    target.llRightMoreImage = finder.castView(view, R.id.llRightMoreImage, "field 'llRightMoreImage'");
    // Signature text and its container are bound as separate fields, so text and visibility can be
    // handled independently.
    view = finder.findRequiredView(source, R.id.tv_personalized_signature, "field 'tvPersonalizedSignature'");
    target.tvPersonalizedSignature = finder.castView(view, R.id.tv_personalized_signature, "field 'tvPersonalizedSignature'");
    view = finder.findRequiredView(source, R.id.ly_personalized_signature, "field 'lyPersonalizedSignature'");
    target.lyPersonalizedSignature = finder.castView(view, R.id.ly_personalized_signature, "field 'lyPersonalizedSignature'");
    // Following count first, then its five avatar slots. The activity gathers ciFollow1..ciFollow5
    // into an array after binding, so each must be a CircleImageView.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.ci_follow1, "field 'ciFollow1'");
    target.ciFollow1 = finder.castView(view, R.id.ci_follow1, "field 'ciFollow1'");
    view = finder.findRequiredView(source, R.id.ci_follow2, "field 'ciFollow2'");
    target.ciFollow2 = finder.castView(view, R.id.ci_follow2, "field 'ciFollow2'");
    view = finder.findRequiredView(source, R.id.ci_follow3, "field 'ciFollow3'");
    target.ciFollow3 = finder.castView(view, R.id.ci_follow3, "field 'ciFollow3'");
    view = finder.findRequiredView(source, R.id.ci_follow4, "field 'ciFollow4'");
    target.ciFollow4 = finder.castView(view, R.id.ci_follow4, "field 'ciFollow4'");
    view = finder.findRequiredView(source, R.id.ci_follow5, "field 'ciFollow5'");
    target.ciFollow5 = finder.castView(view, R.id.ci_follow5, "field 'ciFollow5'");
    // The avatar row container must be a RelativeLayout; the activity switches it between VISIBLE
    // and GONE.
    view = finder.findRequiredView(source, R.id.ry_follow_avatar, "field 'ryFollowAvatar'");
    target.ryFollowAvatar = finder.castView(view, R.id.ry_follow_avatar, "field 'ryFollowAvatar'");
    view = finder.findRequiredView(source, R.id.ly_follow, "field 'lyFollow'");
    target.lyFollow = finder.castView(view, R.id.ly_follow, "field 'lyFollow'");
    // Fan count and its clickable row.
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.ly_fans, "field 'lyFans'");
    target.lyFans = finder.castView(view, R.id.ly_fans, "field 'lyFans'");
    // Recommended-people count, five avatar slots, their RelativeLayout container and the
    // clickable row, in the same shape as the following block above.
    view = finder.findRequiredView(source, R.id.tv_recommended_person, "field 'tvRecommendedPerson'");
    target.tvRecommendedPerson = finder.castView(view, R.id.tv_recommended_person, "field 'tvRecommendedPerson'");
    view = finder.findRequiredView(source, R.id.ci_recommended1, "field 'ciRecommended1'");
    target.ciRecommended1 = finder.castView(view, R.id.ci_recommended1, "field 'ciRecommended1'");
    view = finder.findRequiredView(source, R.id.ci_recommended2, "field 'ciRecommended2'");
    target.ciRecommended2 = finder.castView(view, R.id.ci_recommended2, "field 'ciRecommended2'");
    view = finder.findRequiredView(source, R.id.ci_recommended3, "field 'ciRecommended3'");
    target.ciRecommended3 = finder.castView(view, R.id.ci_recommended3, "field 'ciRecommended3'");
    view = finder.findRequiredView(source, R.id.ci_recommended4, "field 'ciRecommended4'");
    target.ciRecommended4 = finder.castView(view, R.id.ci_recommended4, "field 'ciRecommended4'");
    view = finder.findRequiredView(source, R.id.ci_recommended5, "field 'ciRecommended5'");
    target.ciRecommended5 = finder.castView(view, R.id.ci_recommended5, "field 'ciRecommended5'");
    view = finder.findRequiredView(source, R.id.ry_recommended_avatar, "field 'ryRecommendedAvatar'");
    target.ryRecommendedAvatar = finder.castView(view, R.id.ry_recommended_avatar, "field 'ryRecommendedAvatar'");
    view = finder.findRequiredView(source, R.id.ly_recommended_person, "field 'lyRecommendedPerson'");
    target.lyRecommendedPerson = finder.castView(view, R.id.ly_recommended_person, "field 'lyRecommendedPerson'");
    // Community section: count text, more link, a GridView that receives an adapter, and the
    // section container that the activity hides when there are no groups.
    view = finder.findRequiredView(source, R.id.tv_community_number, "field 'tvCommunityNumber'");
    target.tvCommunityNumber = finder.castView(view, R.id.tv_community_number, "field 'tvCommunityNumber'");
    view = finder.findRequiredView(source, R.id.tv_more_community, "field 'tvMoreCommunity'");
    target.tvMoreCommunity = finder.castView(view, R.id.tv_more_community, "field 'tvMoreCommunity'");
    view = finder.findRequiredView(source, R.id.gv_community, "field 'gvCommunity'");
    target.gvCommunity = finder.castView(view, R.id.gv_community, "field 'gvCommunity'");
    view = finder.findRequiredView(source, R.id.ly_community, "field 'lyCommunity'");
    target.lyCommunity = finder.castView(view, R.id.ly_community, "field 'lyCommunity'");
    // Each counter from here to lyLabel comes as a TextView plus its clickable LinearLayout row.
    view = finder.findRequiredView(source, R.id.tv_spectrum_value, "field 'tvSpectrumValue'");
    target.tvSpectrumValue = finder.castView(view, R.id.tv_spectrum_value, "field 'tvSpectrumValue'");
    view = finder.findRequiredView(source, R.id.ly_spectrum_value, "field 'lySpectrumValue'");
    target.lySpectrumValue = finder.castView(view, R.id.ly_spectrum_value, "field 'lySpectrumValue'");
    view = finder.findRequiredView(source, R.id.tv_dallelin, "field 'tvDallelin'");
    target.tvDallelin = finder.castView(view, R.id.tv_dallelin, "field 'tvDallelin'");
    view = finder.findRequiredView(source, R.id.ly_dallelin, "field 'lyDallelin'");
    target.lyDallelin = finder.castView(view, R.id.ly_dallelin, "field 'lyDallelin'");
    view = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto'");
    target.tvPhoto = finder.castView(view, R.id.tv_photo, "field 'tvPhoto'");
    view = finder.findRequiredView(source, R.id.ly_photo, "field 'lyPhoto'");
    target.lyPhoto = finder.castView(view, R.id.ly_photo, "field 'lyPhoto'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.ly_service, "field 'lyService'");
    target.lyService = finder.castView(view, R.id.ly_service, "field 'lyService'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.ly_label, "field 'lyLabel'");
    target.lyLabel = finder.castView(view, R.id.ly_label, "field 'lyLabel'");
    // gv_photo must be a GridView because the activity sets a photo adapter and an item click
    // listener on it.
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    // Review summary: score text, the RatingBar the activity sets a computed rating on, total
    // count, the comment link and the empty-state text.
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'");
    target.tvCommentNumber = finder.castView(view, R.id.tv_comment_number, "field 'tvCommentNumber'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_no_comment, "field 'tvNoComment'");
    target.tvNoComment = finder.castView(view, R.id.tv_no_comment, "field 'tvNoComment'");
    // Latest reviewer block: avatar, nickname, four icons, the user row, address, content and the
    // lyComment container that is shown or hidden as a whole.
    view = finder.findRequiredView(source, R.id.img_user_avatar, "field 'imgUserAvatar'");
    target.imgUserAvatar = finder.castView(view, R.id.img_user_avatar, "field 'imgUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.img_icon_sex, "field 'imgIconSex'");
    target.imgIconSex = finder.castView(view, R.id.img_icon_sex, "field 'imgIconSex'");
    view = finder.findRequiredView(source, R.id.img_icon_boss, "field 'imgIconBoss'");
    target.imgIconBoss = finder.castView(view, R.id.img_icon_boss, "field 'imgIconBoss'");
    view = finder.findRequiredView(source, R.id.img_icon_vip, "field 'imgIconVip'");
    target.imgIconVip = finder.castView(view, R.id.img_icon_vip, "field 'imgIconVip'");
    view = finder.findRequiredView(source, R.id.img_friens, "field 'imgFriens'");
    target.imgFriens = finder.castView(view, R.id.img_friens, "field 'imgFriens'");
    view = finder.findRequiredView(source, R.id.ly_user, "field 'lyUser'");
    target.lyUser = finder.castView(view, R.id.ly_user, "field 'lyUser'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_user_content, "field 'tvUserContent'");
    target.tvUserContent = finder.castView(view, R.id.tv_user_content, "field 'tvUserContent'");
    view = finder.findRequiredView(source, R.id.ly_comment, "field 'lyComment'");
    target.lyComment = finder.castView(view, R.id.ly_comment, "field 'lyComment'");
    // Latest-dynamics header, the list and the view-more link. my_list_view must be the app's
    // MyListView type, because castView checks it against that field type.
    view = finder.findRequiredView(source, R.id.tv_zuixin, "field 'tvZuixin'");
    target.tvZuixin = finder.castView(view, R.id.tv_zuixin, "field 'tvZuixin'");
    view = finder.findRequiredView(source, R.id.my_list_view, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.my_list_view, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.tv_view_more, "field 'tvViewMore'");
    target.tvViewMore = finder.castView(view, R.id.tv_view_more, "field 'tvViewMore'");
    // The H5 entrance image, which the activity shows or hides based on a stored login flag.
    view = finder.findRequiredView(source, R.id.img_h5_entrance, "field 'imgH5Entrance'");
    target.imgH5Entrance = finder.castView(view, R.id.img_h5_entrance, "field 'imgH5Entrance'");
    // Bottom bar: dial row, follow toggle icon and text, follow container, send-message row, and
    // the bar itself as the last lookup.
    view = finder.findRequiredView(source, R.id.ly_dial_telephone, "field 'lyDialTelephone'");
    target.lyDialTelephone = finder.castView(view, R.id.ly_dial_telephone, "field 'lyDialTelephone'");
    view = finder.findRequiredView(source, R.id.img_is_follow, "field 'imgIsFollow'");
    target.imgIsFollow = finder.castView(view, R.id.img_is_follow, "field 'imgIsFollow'");
    view = finder.findRequiredView(source, R.id.tv_is_follow, "field 'tvIsFollow'");
    target.tvIsFollow = finder.castView(view, R.id.tv_is_follow, "field 'tvIsFollow'");
    view = finder.findRequiredView(source, R.id.ly_is_follow, "field 'lyIsFollow'");
    target.lyIsFollow = finder.castView(view, R.id.ly_is_follow, "field 'lyIsFollow'");
    view = finder.findRequiredView(source, R.id.ly_send_message, "field 'lySendMessage'");
    target.lySendMessage = finder.castView(view, R.id.ly_send_message, "field 'lySendMessage'");
    // A new @Bind field in the activity needs a matching pair of lines here and a null assignment
    // in unbind, or it will stay null.
    view = finder.findRequiredView(source, R.id.ll_buttom, "field 'llButtom'");
    target.llButtom = finder.castView(view, R.id.ll_buttom, "field 'llButtom'");
  }

  /**
   * Drops each view reference so the activity no longer holds the view tree. Any handler that runs
   * afterwards and reads these fields sees null. Nothing else on the target is changed.
   */
  @Override public void unbind(T target) {
    // One line per field, in the same order as bind; keep both lists in step when fields are added
    // or removed.
    target.imgCardBg = null;
    target.tvRecommend = null;
    target.tvZambia = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.imgGender = null;
    target.imgPrivilegeLevel = null;
    target.imgUserLevel = null;
    target.tvLocation = null;
    target.tvIndustryIdentity = null;
    target.tvIndustry = null;
    target.imgBoss = null;
    target.llBackView = null;
    target.txtCenterTitle = null;
    target.llRightMoreImage = null;
    target.tvPersonalizedSignature = null;
    target.lyPersonalizedSignature = null;
    target.tvFollow = null;
    // The avatar slot fields are cleared, but the arrays the activity built from them are not
    // touched here.
    target.ciFollow1 = null;
    target.ciFollow2 = null;
    target.ciFollow3 = null;
    target.ciFollow4 = null;
    target.ciFollow5 = null;
    target.ryFollowAvatar = null;
    target.lyFollow = null;
    target.tvFans = null;
    target.lyFans = null;
    target.tvRecommendedPerson = null;
    target.ciRecommended1 = null;
    target.ciRecommended2 = null;
    target.ciRecommended3 = null;
    target.ciRecommended4 = null;
    target.ciRecommended5 = null;
    target.ryRecommendedAvatar = null;
    target.lyRecommendedPerson = null;
    target.tvCommunityNumber = null;
    target.tvMoreCommunity = null;
    target.gvCommunity = null;
    target.lyCommunity = null;
    target.tvSpectrumValue = null;
    target.lySpectrumValue = null;
    target.tvDallelin = null;
    target.lyDallelin = null;
    target.tvPhoto = null;
    target.lyPhoto = null;
    target.tvService = null;
    target.lyService = null;
    target.tvLabel = null;
    target.lyLabel = null;
    target.gvPhoto = null;
    target.tvCommentNum = null;
    // The rating bar is cleared like every other view; it has no separate teardown.
    target.ratingBar = null;
    target.tvCommentNumber = null;
    target.tvComment = null;
    target.tvNoComment = null;
    target.imgUserAvatar = null;
    target.tvUserNickname = null;
    target.imgIconSex = null;
    target.imgIconBoss = null;
    target.imgIconVip = null;
    target.imgFriens = null;
    target.lyUser = null;
    target.tvUserAddress = null;
    target.tvUserContent = null;
    target.lyComment = null;
    target.tvZuixin = null;
    // The dynamics list field is cleared; its adapter is held by the activity's own field, not by
    // this binder.
    target.myListView = null;
    target.tvViewMore = null;
    target.imgH5Entrance = null;
    target.lyDialTelephone = null;
    target.imgIsFollow = null;
    target.tvIsFollow = null;
    target.lyIsFollow = null;
    target.lySendMessage = null;
    // Last field bound, and last cleared.
    target.llButtom = null;
  }
}
