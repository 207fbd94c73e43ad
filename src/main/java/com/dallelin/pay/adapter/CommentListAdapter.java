/*
 * Shows comments in a list, one row per DataBean, with name, text, time and avatar. When the entry
 * carries user info with a nickname, the row also shows the replied-to comment. Taps are passed on
 * rather than handled: the avatar and the message count each send a Message to the Handler set
 * through setCommentHandler. The message's what is MSG_AVATAR_CLICK or MSG_COMMENT_CLICK, and the
 * comment goes into the data Bundle under "CommentList.DataBean". setData, addBean and deleteBean
 * change the held list and refresh the rows at once.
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
import com.dallelin.pay.network.entity.CommentList;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentListAdapter extends BaseAdapter {

    private List<CommentList.DataBean> comments = null;
    private BaseActivity activity;
    private LayoutInflater inflater = null;
    /**
     * Receiver for tap messages. While it is null, taps on the avatar and on the message count do
     * nothing.
     */
    private Handler commentHandler;
    /**
     * Starts true and changes only through the three-argument constructor or setIsReplyable.
     */
    private boolean isReplyable = true;

    /**
     * Values of Message.what that tell the handler which view was tapped. The tapped comment
     * travels in the message data.
     */
    public static final int MSG_AVATAR_CLICK = 0;
    public static final int MSG_COMMENT_CLICK = 1;

    public CommentListAdapter(BaseActivity activity, List<CommentList.DataBean> comments) {
        this.inflater = LayoutInflater.from(activity);
        this.comments = comments;
        this.activity = activity;
    }

    public CommentListAdapter(BaseActivity activity, CommentList commentList, boolean isReplyable) {
        // A null CommentList or null data gives a new empty list, so getCount and addBean work
        // without a null check.
        this(activity, commentList != null && commentList.getData() != null
                ? commentList.getData() : new ArrayList<CommentList.DataBean>());
        this.isReplyable = isReplyable;
    }

    /**
     * Only while replyable does a tap on a comment's count reach the handler to start a reply.
     */
    public void setIsReplyable(boolean isReplyable) {
        this.isReplyable = isReplyable;
    }

    public void setData(CommentList commentList) {
        // The same null rule as the constructor applies, so the held list is never null after this
        // call.
        comments = commentList != null && commentList.getData() != null
                ? commentList.getData() : new ArrayList<CommentList.DataBean>();
        notifyDataSetChanged();
    }

    /**
     * A comment just posted goes on top of the list.
     */
    public void addBean(CommentList.DataBean bean) {
        // The bean is inserted into the held list itself, which may be the list owned by the
        // CommentList passed in, so that list grows too.
        comments.add(0, bean);
        notifyDataSetChanged();
    }

    public void deleteBean(CommentList.DataBean bean) {
        for (int i = 0; i < comments.size(); i++) {
            // A bean matches if it is the same object or its getId() compares == to the given
            // bean's. Only the first match is removed, and with no match the rows still refresh.
            if (comments.get(i) == bean || comments.get(i).getId() == bean.getId()) {
                comments.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public Handler getCommentHandler() {
        return commentHandler;
    }

    public void setCommentHandler(Handler commentHandler) {
        this.commentHandler = commentHandler;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_most_great_response, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommentList.DataBean comment = comments.get(position);
        // These three views are hidden on every bind, so none of them shows in this list, whatever
        // the recycled row held.
        holder.imageReward.setVisibility(View.GONE);
        holder.textPraiseCount.setVisibility(View.GONE);
        holder.textAlreadyReward.setVisibility(View.GONE);
        holder.textName.setText(comment.getReplyNickname());
        holder.textContent.setText(comment.getReplyStatement());

        holder.textAddTime.setText(DateUtils.getTimeYRSF(comment.getReplyTime()));

        // The replied-to block needs user info with a non-null nickname. A null statement then
        // shows an empty text under the name.
        if (comment.getUserInfo() != null && comment.getUserInfo().getNickname() != null) {
            holder.linearRespondItem.setVisibility(View.VISIBLE);
            holder.textRespondName.setText(comment.getUserInfo().getNickname());
            holder.textRespondContent.setText(comment.getUserInfo().getStatement());
        } else {//不是回复,不显示回复下的内容
            holder.linearRespondItem.setVisibility(View.GONE);
        }

        String avaterUrl = comment.getReplyAvatar();
        // The round image loads only with a non-null URL; otherwise the placeholder replaces the
        // recycled row's previous avatar.
        if (holder.imageAvatar != null && avaterUrl != null) {
            ImageLoaderHelper.displayRoundImage(R.drawable.avatar, holder.imageAvatar, avaterUrl);
        } else {
            ImageLoaderHelper.displayRoundImage(R.drawable.avatar, holder.imageAvatar, null);
        }
        // Listeners are replaced on every bind and capture this call's comment, so a recycled row
        // reports the comment it now shows.
        holder.imageAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentHandler != null) {
                    Message message = commentHandler.obtainMessage();
                    message.what = MSG_AVATAR_CLICK;
                    Bundle bundle = new Bundle();
                    // The bean is stored as a Serializable under "CommentList.DataBean", the key
                    // the handler must use to read it back.
                    bundle.putSerializable("CommentList.DataBean", comment);
                    message.setData(bundle);
                    commentHandler.sendMessage(message);
                }
            }
        });

        holder.textMsgCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar tap needs only a handler, but this tap is also dropped while
                // isReplyable is false.
                if (commentHandler != null && isReplyable) {
                    Message message = commentHandler.obtainMessage();
                    message.what = MSG_COMMENT_CLICK;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CommentList.DataBean", comment);
                    message.setData(bundle);
                    commentHandler.sendMessage(message);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the eleven row views, looked up once by ButterKnife when the row is inflated.
     */
    static class ViewHolder {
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
