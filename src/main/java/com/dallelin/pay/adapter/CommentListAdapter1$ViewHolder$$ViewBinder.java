/*
 * Binds the twelve views of a comment row to the fields of CommentListAdapter1.ViewHolder, and
 * clears them again. bind looks up each view by resource id in the source, casts it to the field's
 * type and stores it. unbind sets the same fields back to null. The ids and fields in both methods
 * must stay in step with the holder's @Bind annotations, or a field is left unset or never
 * released.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommentListAdapter1$ViewHolder$$ViewBinder<T extends CommentListAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the inflated row, findRequiredView fails
   * and the quoted field description names the field in the error. castView fails the same way
   * when the found view has the wrong type, for example a TextView where an ImageView field
   * expects one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'");
    target.imageAvatar = finder.castView(view, R.id.image_avatar, "field 'imageAvatar'");
    view = finder.findRequiredView(source, R.id.image_reward, "field 'imageReward'");
    target.imageReward = finder.castView(view, R.id.image_reward, "field 'imageReward'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_add_time, "field 'textAddTime'");
    target.textAddTime = finder.castView(view, R.id.text_add_time, "field 'textAddTime'");
    view = finder.findRequiredView(source, R.id.text_praise_count, "field 'textPraiseCount'");
    target.textPraiseCount = finder.castView(view, R.id.text_praise_count, "field 'textPraiseCount'");
    view = finder.findRequiredView(source, R.id.text_msg_count, "field 'textMsgCount'");
    target.textMsgCount = finder.castView(view, R.id.text_msg_count, "field 'textMsgCount'");
    view = finder.findRequiredView(source, R.id.text_respond_name, "field 'textRespondName'");
    target.textRespondName = finder.castView(view, R.id.text_respond_name, "field 'textRespondName'");
    view = finder.findRequiredView(source, R.id.text_respond_content, "field 'textRespondContent'");
    target.textRespondContent = finder.castView(view, R.id.text_respond_content, "field 'textRespondContent'");
    view = finder.findRequiredView(source, R.id.linear_respond_item, "field 'linearRespondItem'");
    target.linearRespondItem = finder.castView(view, R.id.linear_respond_item, "field 'linearRespondItem'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.text_already_reward, "field 'textAlreadyReward'");
    target.textAlreadyReward = finder.castView(view, R.id.text_already_reward, "field 'textAlreadyReward'");
  }

  /**
   * Drops every view reference set in bind, so the holder no longer keeps the row's views alive; a
   * later bind can fill it again.
   */
  @Override public void unbind(T target) {
    target.llItem = null;
    target.imageAvatar = null;
    target.imageReward = null;
    target.textName = null;
    target.textAddTime = null;
    target.textPraiseCount = null;
    target.textMsgCount = null;
    target.textRespondName = null;
    target.textRespondContent = null;
    target.linearRespondItem = null;
    target.textContent = null;
    target.textAlreadyReward = null;
  }
}
