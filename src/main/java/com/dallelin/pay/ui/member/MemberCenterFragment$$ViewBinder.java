/*
 * Finds each widget of the member-center screen under a given root by resource id, stores it in
 * the matching field of a MemberCenterFragment, and attaches click listeners that all forward to
 * the fragment's single onClick(View). bind must run once the view hierarchy exists and before the
 * fragment reads any of these fields. unbind clears the same fields, so the fragment stops holding
 * views after its layout is gone. Lookups run in a fixed sequence and stop at the first missing or
 * mistyped view, so a layout lacking any one of these ids fails the whole bind.
 */
package com.dallelin.pay.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallelin.pay.R;

/**
 * The bound T extends MemberCenterFragment lets the same binder serve subclasses. Because the
 * fields are assigned directly, each one must be visible from this package rather than private.
 */
public class MemberCenterFragment$$ViewBinder<T extends com.dallelin.pay.ui.member.MemberCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder hides how ids are searched for in source, which may be a view, an activity or a
   * dialog. Every lookup below goes through it, so this method never touches source itself.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. Each listener block therefore applies to the view
    // found just above it, and moving a block away from its lookup would attach the listener to
    // the wrong widget.
    View view;
    // findRequiredView throws when the id is absent, and the quoted description goes into the
    // error message. For example, a layout without img_top_bg reports field 'imgTopBg'. castView
    // then converts the view to the field's declared type, and a type mismatch is reported with
    // the same description.
    view = finder.findRequiredView(source, R.id.img_top_bg, "field 'imgTopBg'");
    target.imgTopBg = finder.castView(view, R.id.img_top_bg, "field 'imgTopBg'");
    // The description names both the field and the method because this view is stored and also
    // clickable. A missing view is therefore reported as needed for both.
    view = finder.findRequiredView(source, R.id.img_take_phone, "field 'imgTakePhone' and method 'onClick'");
    target.imgTakePhone = finder.castView(view, R.id.img_take_phone, "field 'imgTakePhone'");
    // DebouncingOnClickListener ignores further clicks after one is dispatched, until it
    // re-enables itself on the main thread. That on/off switch is shared by every such listener,
    // so two quick taps on different rows run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured because the parameter is final. The tapped view is passed through
        // unchanged, and it is the only clue onClick gets about which of the many rows fired.
        target.onClick(p0);
      }
    });
    // The login prompt and the phone icon above both lead to the same onClick. Any branching
    // between them happens in the fragment, not here.
    view = finder.findRequiredView(source, R.id.tv_login_atonce, "field 'tvLoginAtonce' and method 'onClick'");
    target.tvLoginAtonce = finder.castView(view, R.id.tv_login_atonce, "field 'tvLoginAtonce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener, such as the nickname text, are only stored. Nothing in this
    // method sets their text, image or visibility.
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_my_card, "field 'tvMyCard' and method 'onClick'");
    target.tvMyCard = finder.castView(view, R.id.tv_my_card, "field 'tvMyCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llLogin is stored but gets no listener. Taps on it reach onClick only through the clickable
    // children bound around it, or through a listener the fragment adds itself.
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    // The layout must define an id literally named textView, and the field keeps that same name.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.ll_acount, "field 'llAcount' and method 'onClick'");
    target.llAcount = finder.castView(view, R.id.ll_acount, "field 'llAcount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_withdrawals, "field 'llWithdrawals' and method 'onClick'");
    target.llWithdrawals = finder.castView(view, R.id.ll_withdrawals, "field 'llWithdrawals'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_withdraw, "field 'llMyWithdraw' and method 'onClick'");
    target.llMyWithdraw = finder.castView(view, R.id.ll_my_withdraw, "field 'llMyWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onClick'");
    target.llMyOrder = finder.castView(view, R.id.ll_my_order, "field 'llMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlOrderManagement gets no listener here, even though the order rows before it do. Any click
    // handling for it has to come from the fragment.
    view = finder.findRequiredView(source, R.id.rl_order_management, "field 'rlOrderManagement'");
    target.rlOrderManagement = finder.castView(view, R.id.rl_order_management, "field 'rlOrderManagement'");
    view = finder.findRequiredView(source, R.id.tv_my_dallelin, "field 'tvMyDallelin'");
    target.tvMyDallelin = finder.castView(view, R.id.tv_my_dallelin, "field 'tvMyDallelin'");
    // Each content row pairs a text view, bound without a listener, with a surrounding layout that
    // is clickable. The same pattern repeats for the favorite, invitation, achievement,
    // card-coupon and privilege rows below.
    view = finder.findRequiredView(source, R.id.rl_my_dallelin_layout, "field 'rlMyDallelinLayout' and method 'onClick'");
    target.rlMyDallelinLayout = finder.castView(view, R.id.rl_my_dallelin_layout, "field 'rlMyDallelinLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_favorite_content, "field 'tvFavoriteContent'");
    target.tvFavoriteContent = finder.castView(view, R.id.tv_favorite_content, "field 'tvFavoriteContent'");
    view = finder.findRequiredView(source, R.id.rl_favorite_layout, "field 'rlFavoriteLayout' and method 'onClick'");
    target.rlFavoriteLayout = finder.castView(view, R.id.rl_favorite_layout, "field 'rlFavoriteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invitation_content, "field 'tvInvitationContent'");
    target.tvInvitationContent = finder.castView(view, R.id.tv_invitation_content, "field 'tvInvitationContent'");
    view = finder.findRequiredView(source, R.id.rl_invitation_layout, "field 'rlInvitationLayout' and method 'onClick'");
    target.rlInvitationLayout = finder.castView(view, R.id.rl_invitation_layout, "field 'rlInvitationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_achievement_content, "field 'tvAchievementContent'");
    target.tvAchievementContent = finder.castView(view, R.id.tv_achievement_content, "field 'tvAchievementContent'");
    view = finder.findRequiredView(source, R.id.rl_achievement_layout, "field 'rlAchievementLayout' and method 'onClick'");
    target.rlAchievementLayout = finder.castView(view, R.id.rl_achievement_layout, "field 'rlAchievementLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_card_coupons, "field 'tvMyCardCoupons'");
    target.tvMyCardCoupons = finder.castView(view, R.id.tv_my_card_coupons, "field 'tvMyCardCoupons'");
    view = finder.findRequiredView(source, R.id.rl_my_card_coupons, "field 'rlMyCardCoupons' and method 'onClick'");
    target.rlMyCardCoupons = finder.castView(view, R.id.rl_my_card_coupons, "field 'rlMyCardCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privilege_content, "field 'tvPrivilegeContent'");
    target.tvPrivilegeContent = finder.castView(view, R.id.tv_privilege_content, "field 'tvPrivilegeContent'");
    view = finder.findRequiredView(source, R.id.rl_privilege_layout, "field 'rlPrivilegeLayout' and method 'onClick'");
    target.rlPrivilegeLayout = finder.castView(view, R.id.rl_privilege_layout, "field 'rlPrivilegeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlMemberinfo is only stored. The phone and WeChat rows after it follow the
    // text-plus-clickable-layout pattern.
    view = finder.findRequiredView(source, R.id.rl_memberinfo, "field 'rlMemberinfo'");
    target.rlMemberinfo = finder.castView(view, R.id.rl_memberinfo, "field 'rlMemberinfo'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone_binding, "field 'rlPhoneBinding' and method 'onClick'");
    target.rlPhoneBinding = finder.castView(view, R.id.rl_phone_binding, "field 'rlPhoneBinding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_name, "field 'tvWechatName'");
    target.tvWechatName = finder.castView(view, R.id.tv_wechat_name, "field 'tvWechatName'");
    view = finder.findRequiredView(source, R.id.rl_wechat_binding, "field 'rlWechatBinding' and method 'onClick'");
    target.rlWechatBinding = finder.castView(view, R.id.rl_wechat_binding, "field 'rlWechatBinding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The advice, setting and about-us rows have no paired text field. They are bound only as
    // clickable layouts.
    view = finder.findRequiredView(source, R.id.rl_advice_layout, "field 'rlAdviceLayout' and method 'onClick'");
    target.rlAdviceLayout = finder.castView(view, R.id.rl_advice_layout, "field 'rlAdviceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_layout, "field 'rlSettingLayout' and method 'onClick'");
    target.rlSettingLayout = finder.castView(view, R.id.rl_setting_layout, "field 'rlSettingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_aboutus_layout, "field 'rlAboutusLayout' and method 'onClick'");
    target.rlAboutusLayout = finder.castView(view, R.id.rl_aboutus_layout, "field 'rlAboutusLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rate, change-password, telephone and setting containers and the imgIsopen image are only
    // stored. Nothing here wires clicks for them.
    view = finder.findRequiredView(source, R.id.rl_rate_layout, "field 'rlRateLayout'");
    target.rlRateLayout = finder.castView(view, R.id.rl_rate_layout, "field 'rlRateLayout'");
    view = finder.findRequiredView(source, R.id.rl_change_pwd_layout, "field 'rlChangePwdLayout'");
    target.rlChangePwdLayout = finder.castView(view, R.id.rl_change_pwd_layout, "field 'rlChangePwdLayout'");
    view = finder.findRequiredView(source, R.id.img_isopen, "field 'imgIsopen'");
    target.imgIsopen = finder.castView(view, R.id.img_isopen, "field 'imgIsopen'");
    view = finder.findRequiredView(source, R.id.rl_binding_telephone, "field 'rlBindingTelephone'");
    target.rlBindingTelephone = finder.castView(view, R.id.rl_binding_telephone, "field 'rlBindingTelephone'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone'");
    target.tvTelephone = finder.castView(view, R.id.tv_telephone, "field 'tvTelephone'");
    view = finder.findRequiredView(source, R.id.rl_telephone, "field 'rlTelephone'");
    target.rlTelephone = finder.castView(view, R.id.rl_telephone, "field 'rlTelephone'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
    // llIntegralMall is clickable and bound on its own, outside the text-plus-layout pairs.
    view = finder.findRequiredView(source, R.id.ll_integral_mall, "field 'llIntegralMall' and method 'onClick'");
    target.llIntegralMall = finder.castView(view, R.id.ll_integral_mall, "field 'llIntegralMall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The member-center, authentication, QR-code and help rows repeat the pairing: a plain text
    // field, then a clickable layout forwarding to onClick.
    view = finder.findRequiredView(source, R.id.tv_member_center, "field 'tvMemberCenter'");
    target.tvMemberCenter = finder.castView(view, R.id.tv_member_center, "field 'tvMemberCenter'");
    view = finder.findRequiredView(source, R.id.rl_member_center, "field 'rlMemberCenter' and method 'onClick'");
    target.rlMemberCenter = finder.castView(view, R.id.rl_member_center, "field 'rlMemberCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_authentication_center, "field 'tvAuthenticationCenter'");
    target.tvAuthenticationCenter = finder.castView(view, R.id.tv_authentication_center, "field 'tvAuthenticationCenter'");
    view = finder.findRequiredView(source, R.id.rl_authentication_center, "field 'rlAuthenticationCenter' and method 'onClick'");
    target.rlAuthenticationCenter = finder.castView(view, R.id.rl_authentication_center, "field 'rlAuthenticationCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qrcode_content, "field 'tvQrcodeContent'");
    target.tvQrcodeContent = finder.castView(view, R.id.tv_qrcode_content, "field 'tvQrcodeContent'");
    view = finder.findRequiredView(source, R.id.rl_qrcode_layout, "field 'rlQrcodeLayout' and method 'onClick'");
    target.rlQrcodeLayout = finder.castView(view, R.id.rl_qrcode_layout, "field 'rlQrcodeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help_content, "field 'tvHelpContent'");
    target.tvHelpContent = finder.castView(view, R.id.tv_help_content, "field 'tvHelpContent'");
    view = finder.findRequiredView(source, R.id.rl_help_layout, "field 'rlHelpLayout' and method 'onClick'");
    target.rlHelpLayout = finder.castView(view, R.id.rl_help_layout, "field 'rlHelpLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvIsBind uses a different prefix from the other fields but is bound the same way, as a
    // required view cast to the field's type.
    view = finder.findRequiredView(source, R.id.tv_is_bind, "field 'mTvIsBind'");
    target.mTvIsBind = finder.castView(view, R.id.tv_is_bind, "field 'mTvIsBind'");
    // This button and the one after it get a listener but no field. The description therefore
    // names only the method, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_bound_coach, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last required lookup. If it fails, every earlier field is already assigned, but
    // the bind still ends in an exception.
    view = finder.findRequiredView(source, R.id.btn_coach_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind sets each field bound above to null, in the same order. It does not remove listeners,
   * so the views keep their click listeners, which still point at target.
   */
  @Override
  public void unbind(T target) {
    // Clearing these references lets the views be collected while the fragment object lives on.
    // Any field the fragment reads after this point is null.
    target.imgTopBg = null;
    target.imgTakePhone = null;
    target.tvLoginAtonce = null;
    target.tvNickname = null;
    target.tvMyCard = null;
    target.llLogin = null;
    target.textView = null;
    target.llAcount = null;
    target.llWithdrawals = null;
    target.llMyWithdraw = null;
    target.llMyOrder = null;
    target.rlOrderManagement = null;
    target.tvMyDallelin = null;
    target.rlMyDallelinLayout = null;
    target.tvFavoriteContent = null;
    target.rlFavoriteLayout = null;
    target.tvInvitationContent = null;
    target.rlInvitationLayout = null;
    target.tvAchievementContent = null;
    target.rlAchievementLayout = null;
    target.tvMyCardCoupons = null;
    target.rlMyCardCoupons = null;
    target.tvPrivilegeContent = null;
    target.rlPrivilegeLayout = null;
    target.rlMemberinfo = null;
    target.tvPhone = null;
    target.rlPhoneBinding = null;
    target.tvWechatName = null;
    target.rlWechatBinding = null;
    target.rlAdviceLayout = null;
    target.rlSettingLayout = null;
    target.rlAboutusLayout = null;
    target.rlRateLayout = null;
    target.rlChangePwdLayout = null;
    target.imgIsopen = null;
    target.rlBindingTelephone = null;
    target.tvTelephone = null;
    target.rlTelephone = null;
    target.llSetting = null;
    target.llIntegralMall = null;
    target.tvMemberCenter = null;
    target.rlMemberCenter = null;
    target.tvAuthenticationCenter = null;
    target.rlAuthenticationCenter = null;
    target.tvQrcodeContent = null;
    target.rlQrcodeLayout = null;
    target.tvHelpContent = null;
    target.rlHelpLayout = null;
    // Every field assigned in bind has a matching line in this method. A field added to bind
    // without one here stays referenced after unbind.
    target.mTvIsBind = null;
  }
}
