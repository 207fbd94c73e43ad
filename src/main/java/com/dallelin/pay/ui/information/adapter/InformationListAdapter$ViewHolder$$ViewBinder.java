/*
 * Binds the twelve view fields of InformationListAdapter's row holder to views in the row layout
 * by resource ID, and clears them again. ButterKnife finds this binder by its class name when the
 * holder's constructor calls ButterKnife.bind. bind fills each field, and unbind sets each one
 * back to null. The holder uses no other path to reach its views, so a field added to the holder
 * needs a matching pair of lines here.
 */
package com.dallelin.pay.ui.information.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class InformationListAdapter$ViewHolder$$ViewBinder<T extends InformationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks up the view by ID inside source, and castView then
   * gives it the field's type. The quoted label such as "field 'llItem'" is only used in the
   * finder's error text when a view is missing or has the wrong type. Because every lookup is
   * required, a layout without one of these IDs makes binding fail instead of leaving that field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view = finder.findRequiredView(source, R.id.tv_tag_color, "field 'tvTagColor'");
    target.tvTagColor = finder.castView(view, R.id.tv_tag_color, "field 'tvTagColor'");
    view = finder.findRequiredView(source, R.id.tv_tag_text, "field 'tvTagText'");
    target.tvTagText = finder.castView(view, R.id.tv_tag_text, "field 'tvTagText'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
    target.ivAuthenticationIc = finder.castView(view, R.id.iv_authentication_ic, "field 'ivAuthenticationIc'");
    view = finder.findRequiredView(source, R.id.iv_vip_ic, "field 'ivVipIc'");
    target.ivVipIc = finder.castView(view, R.id.iv_vip_ic, "field 'ivVipIc'");
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'");
    target.tvCommentNumber = finder.castView(view, R.id.tv_comment_number, "field 'tvCommentNumber'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Clears every field set in bind, in the same set, so the holder keeps no references to the
   * row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.llItem = null;
    target.llTag = null;
    target.tvTagColor = null;
    target.tvTagText = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivImage = null;
    target.tvNickName = null;
    target.ivAuthenticationIc = null;
    target.ivVipIc = null;
    target.tvCommentNumber = null;
    target.tvTime = null;
  }
}
