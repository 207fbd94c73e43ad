/*
 * Connects each view field of DallelinDetailActivity to the matching view in the inflated layout,
 * and clears those fields again on unbind. bind runs the same two steps for every field: it looks
 * up the view by id, then casts it to the field's declared type. unbind sets the same 33 fields to
 * null. Any field added to or removed from the activity needs a matching change in both methods.
 */
package com.dallelin.pay.ui.dallelin;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

/**
 * The bound type is generic, so a subclass of DallelinDetailActivity can reuse this binder. Its
 * fields must stay visible to this package for the direct assignments to compile.
 */
public class DallelinDetailActivity$$ViewBinder<T extends DallelinDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the finder searches for ids, typically the activity or its root view.
   * The quoted text in each call names the field, so a failed lookup or cast reports which field
   * was affected.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused as a temporary holder for each lookup before the result is cast
    // into its field.
    View view;
    // findRequiredView fails if the layout lacks the id, so each bound id must exist in
    // activity_dallelin_detail.
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    // castView converts the found view to the field's declared type, so a TextView field bound to
    // an id whose view has another class stops binding at that line.
    target.mTxtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'mTxtCenterTitle'");
    view = finder.findRequiredView(source, R.id.llRightImage, "field 'mLlRightImage'");
    target.mLlRightImage = finder.castView(view, R.id.llRightImage, "field 'mLlRightImage'");
    view = finder.findRequiredView(source, R.id.llRightMoreImage, "field 'mLlRightMoreImage'");
    target.mLlRightMoreImage = finder.castView(view, R.id.llRightMoreImage, "field 'mLlRightMoreImage'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'mNickname'");
    target.mNickname = finder.castView(view, R.id.nickname, "field 'mNickname'");
    view = finder.findRequiredView(source, R.id.sum, "field 'mSum'");
    target.mSum = finder.castView(view, R.id.sum, "field 'mSum'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'mIntroduce'");
    target.mIntroduce = finder.castView(view, R.id.introduce, "field 'mIntroduce'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.create_time, "field 'mCreateTime'");
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.ivRedCoverBg, "field 'mIvRedCoverBg'");
    target.mIvRedCoverBg = finder.castView(view, R.id.ivRedCoverBg, "field 'mIvRedCoverBg'");
    view = finder.findRequiredView(source, R.id.service_detail_bannar, "field 'mServiceDetailBannar'");
    target.mServiceDetailBannar = finder.castView(view, R.id.service_detail_bannar, "field 'mServiceDetailBannar'");
    view = finder.findRequiredView(source, R.id.open, "field 'mOpen'");
    target.mOpen = finder.castView(view, R.id.open, "field 'mOpen'");
    view = finder.findRequiredView(source, R.id.service_detail_msg_lay, "field 'mServiceDetailMsgLay'");
    target.mServiceDetailMsgLay = finder.castView(view, R.id.service_detail_msg_lay, "field 'mServiceDetailMsgLay'");
    view = finder.findRequiredView(source, R.id.service_detail_msg_list, "field 'mServiceDetailMsgList'");
    target.mServiceDetailMsgList = finder.castView(view, R.id.service_detail_msg_list, "field 'mServiceDetailMsgList'");
    view = finder.findRequiredView(source, R.id.dallelin_detail_bottom, "field 'mDallelinDetailBottom'");
    target.mDallelinDetailBottom = finder.castView(view, R.id.dallelin_detail_bottom, "field 'mDallelinDetailBottom'");
    view = finder.findRequiredView(source, R.id.open_luck_noluck_text, "field 'mOpenLuckNoluckText'");
    target.mOpenLuckNoluckText = finder.castView(view, R.id.open_luck_noluck_text, "field 'mOpenLuckNoluckText'");
    view = finder.findRequiredView(source, R.id.open_luck_close, "field 'mOpenLuckClose'");
    target.mOpenLuckClose = finder.castView(view, R.id.open_luck_close, "field 'mOpenLuckClose'");
    view = finder.findRequiredView(source, R.id.open_luck_simple, "field 'mOpenLuckSimple'");
    target.mOpenLuckSimple = finder.castView(view, R.id.open_luck_simple, "field 'mOpenLuckSimple'");
    view = finder.findRequiredView(source, R.id.open_luck_sum, "field 'mOpenLuckSum'");
    target.mOpenLuckSum = finder.castView(view, R.id.open_luck_sum, "field 'mOpenLuckSum'");
    view = finder.findRequiredView(source, R.id.open_luck_text, "field 'mOpenLuckText'");
    target.mOpenLuckText = finder.castView(view, R.id.open_luck_text, "field 'mOpenLuckText'");
    // open_message must be an EditText in the layout, because the activity reads its text as user
    // input.
    view = finder.findRequiredView(source, R.id.open_message, "field 'mOpenMessage'");
    target.mOpenMessage = finder.castView(view, R.id.open_message, "field 'mOpenMessage'");
    view = finder.findRequiredView(source, R.id.open_luck_hint, "field 'mOpenLuckHint'");
    target.mOpenLuckHint = finder.castView(view, R.id.open_luck_hint, "field 'mOpenLuckHint'");
    view = finder.findRequiredView(source, R.id.open_luck_messag, "field 'mOpenLuckMessag'");
    target.mOpenLuckMessag = finder.castView(view, R.id.open_luck_messag, "field 'mOpenLuckMessag'");
    view = finder.findRequiredView(source, R.id.open_luck, "field 'mOpenLuck'");
    target.mOpenLuck = finder.castView(view, R.id.open_luck, "field 'mOpenLuck'");
    view = finder.findRequiredView(source, R.id.open_luck_view, "field 'mOpenLuckView'");
    target.mOpenLuckView = finder.castView(view, R.id.open_luck_view, "field 'mOpenLuckView'");
    // The cast here must yield a ScrollView, which is the type the activity field declares.
    view = finder.findRequiredView(source, R.id.sl_open_luck, "field 'slOpenLuck'");
    target.slOpenLuck = finder.castView(view, R.id.sl_open_luck, "field 'slOpenLuck'");
    view = finder.findRequiredView(source, R.id.tv_zambia_ash, "field 'tvZambiaAsh'");
    target.tvZambiaAsh = finder.castView(view, R.id.tv_zambia_ash, "field 'tvZambiaAsh'");
    view = finder.findRequiredView(source, R.id.tv_zambiano_ash, "field 'tvZambianoAsh'");
    target.tvZambianoAsh = finder.castView(view, R.id.tv_zambiano_ash, "field 'tvZambianoAsh'");
    view = finder.findRequiredView(source, R.id.dallelin_detail_msg, "field 'dallelinDetailMsg'");
    target.dallelinDetailMsg = finder.castView(view, R.id.dallelin_detail_msg, "field 'dallelinDetailMsg'");
    view = finder.findRequiredView(source, R.id.dallelin_detail_send_msg, "field 'dallelinDetailSendMsg'");
    target.dallelinDetailSendMsg = finder.castView(view, R.id.dallelin_detail_send_msg, "field 'dallelinDetailSendMsg'");
    // dallelin_detail_send_msg_lay is a LinearLayout that updateView shows once a packet detail
    // and the comment adapter exist.
    view = finder.findRequiredView(source, R.id.dallelin_detail_send_msg_lay, "field 'dallelinDetailSendMsgLay'");
    target.dallelinDetailSendMsgLay = finder.castView(view, R.id.dallelin_detail_send_msg_lay, "field 'dallelinDetailSendMsgLay'");
    view = finder.findRequiredView(source, R.id.tv_reply_nickname, "field 'tvReplyNickname'");
    target.tvReplyNickname = finder.castView(view, R.id.tv_reply_nickname, "field 'tvReplyNickname'");
    // lyReply is the last view bound, and unbind clears it last as well; the order has no effect,
    // because each assignment is independent.
    view = finder.findRequiredView(source, R.id.ly_reply, "field 'lyReply'");
    target.lyReply = finder.castView(view, R.id.ly_reply, "field 'lyReply'");
  }

  /**
   * Every reference set in bind is dropped, so the target no longer holds views from the old
   * layout. Code that runs after unbind sees null in every bound field.
   */
  @Override public void unbind(T target) {
    target.mTxtCenterTitle = null;
    target.mLlRightImage = null;
    target.mLlRightMoreImage = null;
    target.mUserIcon = null;
    target.mNickname = null;
    target.mSum = null;
    target.mIntroduce = null;
    target.mCreateTime = null;
    target.mNum = null;
    target.mIvRedCoverBg = null;
    target.mServiceDetailBannar = null;
    target.mOpen = null;
    target.mServiceDetailMsgLay = null;
    target.mServiceDetailMsgList = null;
    target.mDallelinDetailBottom = null;
    target.mOpenLuckNoluckText = null;
    target.mOpenLuckClose = null;
    target.mOpenLuckSimple = null;
    target.mOpenLuckSum = null;
    target.mOpenLuckText = null;
    target.mOpenMessage = null;
    target.mOpenLuckHint = null;
    target.mOpenLuckMessag = null;
    target.mOpenLuck = null;
    target.mOpenLuckView = null;
    target.slOpenLuck = null;
    target.tvZambiaAsh = null;
    target.tvZambianoAsh = null;
    target.dallelinDetailMsg = null;
    target.dallelinDetailSendMsg = null;
    target.dallelinDetailSendMsgLay = null;
    target.tvReplyNickname = null;
    target.lyReply = null;
  }
}
