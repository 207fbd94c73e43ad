/*
 * Copies the views of one feed row into the fields of a DynamicListAdapter.ViewHolder, and clears
 * them again on unbind. bind looks up each of the 23 views by resource id and casts it to the type
 * of its field. unbind sets the same 23 fields to null. ButterKnife.bind, called in the ViewHolder
 * constructor, finds this class by its name. So the class name, and the package-private fields it
 * writes, must stay in step with the holder.
 */
package com.dallelin.pay.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class DynamicListAdapter$ViewHolder$$ViewBinder<T extends DynamicListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids fails the bind
   * at once, with the quoted field name in the message, instead of leaving a null field that fails
   * later in getView. castView then fails the same way if the id belongs to a view of a different
   * type than the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of lookups differs from the order of the holder's fields; this has no effect,
    // since each pair writes a different field.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view = finder.findRequiredView(source, R.id.tv_tag_color, "field 'tvTagColor'");
    target.tvTagColor = finder.castView(view, R.id.tv_tag_color, "field 'tvTagColor'");
    view = finder.findRequiredView(source, R.id.tv_tag_text, "field 'tvTagText'");
    target.tvTagText = finder.castView(view, R.id.tv_tag_text, "field 'tvTagText'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
    target.ivAuthenticationIc = finder.castView(view, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
    view = finder.findRequiredView(source, R.id.iv_vip_ic, "field 'ivVipIc'");
    target.ivVipIc = finder.castView(view, R.id.iv_vip_ic, "field 'ivVipIc'");
    view = finder.findRequiredView(source, R.id.tv_duty, "field 'tvDuty'");
    target.tvDuty = finder.castView(view, R.id.tv_duty, "field 'tvDuty'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket'");
    target.ivRedPacket = finder.castView(view, R.id.iv_red_packet, "field 'ivRedPacket'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rl_video_play, "field 'rlVideoPlay'");
    target.rlVideoPlay = finder.castView(view, R.id.rl_video_play, "field 'rlVideoPlay'");
    view = finder.findRequiredView(source, R.id.iv_first_picture, "field 'ivFirstPicture'");
    target.ivFirstPicture = finder.castView(view, R.id.iv_first_picture, "field 'ivFirstPicture'");
    // The message names the Java field mNineGridView rather than the id nine_grid_view, so a
    // failure points at the holder's field.
    view = finder.findRequiredView(source, R.id.nine_grid_view, "field 'mNineGridView'");
    target.mNineGridView = finder.castView(view, R.id.nine_grid_view, "field 'mNineGridView'");
    view = finder.findRequiredView(source, R.id.tv_praise_number, "field 'tvPraiseNumber'");
    target.tvPraiseNumber = finder.castView(view, R.id.tv_praise_number, "field 'tvPraiseNumber'");
    view = finder.findRequiredView(source, R.id.tv_reply_number, "field 'tvReplyNumber'");
    target.tvReplyNumber = finder.castView(view, R.id.tv_reply_number, "field 'tvReplyNumber'");
    view = finder.findRequiredView(source, R.id.tv_look_over_number, "field 'tvLookOverNumber'");
    target.tvLookOverNumber = finder.castView(view, R.id.tv_look_over_number, "field 'tvLookOverNumber'");
    // The cast is to the holder's MyListView type, so the layout's mlv_comment must be that class
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.mlv_comment, "field 'mlvComment'");
    target.mlvComment = finder.castView(view, R.id.mlv_comment, "field 'mlvComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_total, "field 'tvCommentTotal'");
    target.tvCommentTotal = finder.castView(view, R.id.tv_comment_total, "field 'tvCommentTotal'");
  }

  /**
   * Nulls exactly the fields bind filled, one for one, so the holder stops keeping the row's
   * views; any use of these fields after unbind throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.llItem = null;
    target.llTag = null;
    target.tvTagColor = null;
    target.tvTagText = null;
    target.tvLeft = null;
    target.tvIndustry = null;
    target.tvRight = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.ivAuthenticationIc = null;
    target.ivVipIc = null;
    target.tvDuty = null;
    target.tvTime = null;
    target.ivRedPacket = null;
    target.tvContent = null;
    target.rlVideoPlay = null;
    target.ivFirstPicture = null;
    target.mNineGridView = null;
    target.tvPraiseNumber = null;
    target.tvReplyNumber = null;
    target.tvLookOverNumber = null;
    target.mlvComment = null;
    target.tvCommentTotal = null;
  }
}
