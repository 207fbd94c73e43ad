/*
 * Connects the eleven view fields of a CommentListAdapter.ViewHolder to the views of a comment row
 * and clears them. bind finds each required id in the source view and casts it to the field's
 * declared type, including the LinearLayout that holds the replied-to comment. unbind sets all
 * eleven fields back to null in the same order.
 */
package com.dallelin.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout must contain all eleven ids. This includes views
   * the adapter always hides: the reward image, the praise count and the already-rewarded text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The container must be a LinearLayout, because castView assigns the found view to a field of
    // that type.
    view = finder.findRequiredView(source, R.id.linear_respond_item, "field 'linearRespondItem'");
    target.linearRespondItem = finder.castView(view, R.id.linear_respond_item, "field 'linearRespondItem'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.text_already_reward, "field 'textAlreadyReward'");
    target.textAlreadyReward = finder.castView(view, R.id.text_already_reward, "field 'textAlreadyReward'");
  }

  /**
   * Once unbound, the holder cannot be filled by getView until it is bound again.
   */
  @Override public void unbind(T target) {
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
