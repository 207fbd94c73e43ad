/*
 * Supplies a list view with comment rows from a list the caller owns, plus one extra row that
 * stays empty. getView inflates item_most_great_response only when no view is recycled, keeps a
 * ViewHolder in the view's tag, and rebinds the text, avatar and quoted-reply section for the
 * current comment. Taps on the avatar or the message count become Messages carrying the tapped
 * comment. They go to an optional Handler set through setCommentHandler, and while none is set the
 * taps do nothing.
 */
package com.dallelin.pay.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.network.entity.CommentList;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;

public class CommentListAdapter1 extends BaseAdapter {
    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_ACTION = 1;
    /**
     * Held by reference, not copied, so changes to the caller's list show the next time rows are
     * drawn.
     */
    private List<CommentList.DataBean> comments;
    private LayoutInflater inflater = null;
    private BaseActivity activity;
    /**
     * Read at tap time, not at bind time, so a handler set after the rows are drawn still receives
     * later taps.
     */
    private Handler commentHandler;


    public CommentListAdapter1(BaseActivity activity, List<CommentList.DataBean> comments) {
        this.inflater = LayoutInflater.from(activity);
        this.comments = comments;
        this.activity = activity;
    }

    public Handler getCommentHandler() {
        return commentHandler;
    }

    public void setCommentHandler(Handler commentHandler) {
        this.commentHandler = commentHandler;
    }

    @Override
    public int getCount() {
        // One row more than there are comments: with 3 comments the count is 4, and position 3 is
        // the empty footer handled in getView.
        return comments.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_most_great_response, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // the extra last row is an empty footer
        if (position == comments.size()) {
            // Only llItem is hidden; texts left from an earlier comment stay set but are not
            // visible.
            holder.llItem.setVisibility(View.GONE);
        } else {
            // Reset to visible because this view may have been the footer before it was recycled.
            holder.llItem.setVisibility(View.VISIBLE);
            final CommentList.DataBean  comment = comments.get(position);
            // These three views are hidden on every comment row, so they never show in this list.
            holder.imageReward.setVisibility(View.GONE);
            holder.textPraiseCount.setVisibility(View.GONE);
            holder.textAlreadyReward.setVisibility(View.GONE);
            holder.textName.setText(comment.getReplyNickname());
            holder.textContent.setText(comment.getReplyStatement());

            holder.textAddTime.setText(DateUtils.getTimeYRSF(comment.getReplyTime()));
            // The quoted section shows only when the comment has user info with a nickname.
            // Otherwise it is hidden, so a recycled row does not show the previous comment's
            // quote.
            if (comment.getUserInfo() != null && comment.getUserInfo().getNickname() != null) {
                holder.linearRespondItem.setVisibility(View.VISIBLE);
                holder.textRespondName.setText(comment.getUserInfo().getNickname());
                holder.textRespondContent.setText(comment.getUserInfo().getStatement());
            } else {
                holder.linearRespondItem.setVisibility(View.GONE);
            }
            String avatarUrl = comment.getReplyAvatar();
            // The rounded avatar is requested only when a reply avatar URL is present, with
            // R.drawable.avatar as its placeholder.
            if (holder.imageAvatar != null && avatarUrl != null) {
                ImageLoaderHelper.displayRoundImage(R.drawable.avatar,holder.imageAvatar,avatarUrl);
            }

            // A new listener is set on each bind and captures this position's comment, so a
            // recycled view reports the comment it shows now.
            holder.imageAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentHandler != null) {
                        Message msg = commentHandler.obtainMessage();
                        // what 0 marks an avatar tap. The comment travels as a Serializable under
                        // the key "CommentList.DataBean", which the receiver must use to read it
                        // back.
                        msg.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CommentList.DataBean", comment);
                        msg.setData(bundle);
                        commentHandler.sendMessage(msg);
                    }
                }
            });

            holder.textMsgCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentHandler != null) {
                        Message msg = commentHandler.obtainMessage();
                        // what 1 marks a tap on the message count, with the same bundle key as the
                        // avatar tap.
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CommentList.DataBean", comment);
                        msg.setData(bundle);
                        commentHandler.sendMessage(msg);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Holds a row's views so they are found once per inflated view. The constructor fills the
     * fields through ButterKnife, which uses the matching $$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        @Bind(R.id.image_avatar)
        ImageView imageAvatar;
        @Bind(R.id.image_reward)
        ImageView imageReward;
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.text_add_time)
        TextView textAddTime;
        @Bind(R.id.text_praise_count)
        TextView textPraiseCount;
        @Bind(R.id.text_msg_count)
        TextView textMsgCount;
        @Bind(R.id.text_respond_name)
        TextView textRespondName;
        @Bind(R.id.text_respond_content)
        TextView textRespondContent;
        @Bind(R.id.linear_respond_item)
        LinearLayout linearRespondItem;
        @Bind(R.id.text_content)
        TextView textContent;
        @Bind(R.id.text_already_reward)
        TextView textAlreadyReward;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
