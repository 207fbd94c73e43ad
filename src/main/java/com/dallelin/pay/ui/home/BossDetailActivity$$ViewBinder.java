/*
 * Fills each view field of a BossDetailActivity from its layout and clears those fields again.
 * bind looks up sixteen views by resource id, casts each one to the declared type of its field,
 * and stores it on the target. unbind sets the same sixteen fields back to null. bind must run
 * after the layout is set on the source, or the required lookups fail.
 */
package com.dallelin.pay.ui.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * Typed on BossDetailActivity or a subclass, so it can write the package-private view fields
 * directly.
 */
public class BossDetailActivity$$ViewBinder<T extends BossDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast in two steps, reusing one local. The quoted "field '…'" text
   * names the field in the error raised when a required view is missing or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats every id here as mandatory, so a layout without any one of them
    // fails the whole bind.
    view = finder.findRequiredView(source, R.id.img_boss_bg, "field 'imgBossBg'");
    target.imgBossBg = finder.castView(view, R.id.img_boss_bg, "field 'imgBossBg'");
    view = finder.findRequiredView(source, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    target.imgIconAvatar = finder.castView(view, R.id.img_icon_avatar, "field 'imgIconAvatar'");
    view = finder.findRequiredView(source, R.id.ly_back_view, "field 'lyBackView'");
    target.lyBackView = finder.castView(view, R.id.ly_back_view, "field 'lyBackView'");
    view = finder.findRequiredView(source, R.id.tv_center_title, "field 'tvCenterTitle'");
    target.tvCenterTitle = finder.castView(view, R.id.tv_center_title, "field 'tvCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_btn_right, "field 'tvBtnRight'");
    target.tvBtnRight = finder.castView(view, R.id.tv_btn_right, "field 'tvBtnRight'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_proname, "field 'tvProname'");
    target.tvProname = finder.castView(view, R.id.tv_proname, "field 'tvProname'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_support_number, "field 'tvSupportNumber'");
    target.tvSupportNumber = finder.castView(view, R.id.tv_support_number, "field 'tvSupportNumber'");
    view = finder.findRequiredView(source, R.id.tv_support_button, "field 'tvSupportButton'");
    target.tvSupportButton = finder.castView(view, R.id.tv_support_button, "field 'tvSupportButton'");
    view = finder.findRequiredView(source, R.id.tv_company_profile, "field 'tvCompanyProfile'");
    target.tvCompanyProfile = finder.castView(view, R.id.tv_company_profile, "field 'tvCompanyProfile'");
    // The photo grid is cast to GridView; BossDetailActivity later attaches its photo adapter to
    // this field in bindView.
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.ly_boss_album, "field 'lyBossAlbum'");
    target.lyBossAlbum = finder.castView(view, R.id.ly_boss_album, "field 'lyBossAlbum'");
    view = finder.findRequiredView(source, R.id.ly_support, "field 'lySupport'");
    target.lySupport = finder.castView(view, R.id.ly_support, "field 'lySupport'");
    view = finder.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation'");
    target.tvNavigation = finder.castView(view, R.id.tv_navigation, "field 'tvNavigation'");
  }

  /**
   * Drops the references to all sixteen views so the target no longer holds them after its views
   * go away; each field set here matches one assigned in bind.
   */
  @Override public void unbind(T target) {
    target.imgBossBg = null;
    target.imgIconAvatar = null;
    target.lyBackView = null;
    target.tvCenterTitle = null;
    target.tvBtnRight = null;
    target.tvNickname = null;
    target.tvProname = null;
    target.tvCompanyName = null;
    target.tvPhone = null;
    target.tvSupportNumber = null;
    target.tvSupportButton = null;
    target.tvCompanyProfile = null;
    target.gvPhoto = null;
    target.lyBossAlbum = null;
    target.lySupport = null;
    target.tvNavigation = null;
  }
}
