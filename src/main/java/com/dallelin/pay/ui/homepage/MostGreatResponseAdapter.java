/*
 * Fills each row of a reply list from the beans held in the inherited list, reusing row views
 * through a ViewHolder stored as each view's tag. getView writes avatar, name, time, like count,
 * text, the nested user block and the reward markers, and sets both the shown and the hidden
 * state, so a recycled row never keeps stale content. Taps on the avatar, reward icon, like count
 * and message count go, with position and bean, to the single OnItemActionListener if one is set.
 * Whether the reward icon appears depends on two pieces of state: the shown flag and the mode
 * given at construction.
 */
package com.dallelin.pay.ui.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.network.entity.ReplyList;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * *************************************************
 * 描述  历史最赞回应
 * <p/>
 * ***************************************************
 */
public class MostGreatResponseAdapter extends BaseListAdapter<ReplyList.ReplyDataBean> {

    /**
     * Callbacks for taps inside a row; each receives the tapped view, the row's position and the
     * bean found at that position when the tap happens.
     */
    public interface OnItemActionListener {
        /**
         * 头像点击事件监听器
         */
        void onItemAvatarClick(View view, int position, ReplyList.ReplyDataBean bean);

        /**
         * 打赏点击事件监听器
         */
        void onItemRewardClick(View view, int position, ReplyList.ReplyDataBean bean);

        /**
         * 赞数点击事件监听器
         */
        void onItemPraiseCountClick(View view, int position, ReplyList.ReplyDataBean bean);

        /**
         * 回复数点击事件监听器
         */
        void onItemMsgCountClick(View view, int position, ReplyList.ReplyDataBean bean);
    }

    /**
     * When null, taps are ignored; each click handler checks this field at tap time, so a listener
     * set after rows are drawn still takes effect.
     */
    private OnItemActionListener mOnItemActionListener = null;
    /**
     * Stays null with the one-argument constructor, so the mode check in getView fails and the
     * reward icon stays hidden.
     */
    private String mMode = null;
    /**
     * Read only in getView, so only rows drawn after a change pick up the new value.
     */
    private boolean mIsRewardImageShown = false;

    public MostGreatResponseAdapter(Context context) {
        super(context);
    }

    public MostGreatResponseAdapter(Context context, String mode) {
        super(context);
        mMode = mode;
    }

    /**
     * Reports the reward-icon flag, not the visibility of any view.
     */
    public boolean isShown() {
        return mIsRewardImageShown;
    }

    public void setShown(boolean shown) {
        mIsRewardImageShown = shown;
    }

    public void setOnItemViewClickListener(OnItemActionListener onItemActionListener) {
        mOnItemActionListener = onItemActionListener;
    }

    /**
     * Reuses the row handed back by the list if there is one, otherwise inflates a new row and
     * attaches a fresh holder, then binds the bean at position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == view) {
            view = inflater.inflate(R.layout.item_most_great_response, null);
            viewHolder = new ViewHolder(view);
            // The tag is how a recycled view gets its holder back in the else branch; without it
            // the cast there would fail.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ReplyList.ReplyDataBean bean = list.get(position);
        // With no avatar URL the default avatar is shown, so a recycled row does not keep the
        // previous row's avatar.
        if (bean != null && bean.getReplyAvatar() != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, viewHolder.imageAvatar, bean.getReplyAvatar());
        } else {
            // Through the loader, so a load still pending for the previous reply is cancelled.
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, viewHolder.imageAvatar, null);
        }
        viewHolder.textName.setText(bean.getReplyNickname());
        viewHolder.textAddTime.setText(bean.getReplyTime());
        // Concatenation turns the count into a String, so setText never receives an int, which it
        // would read as a string resource id.
        viewHolder.textPraiseCount.setText(bean.getLikeNum() + "");
        // 是否已经赞过，未赞过，可点击，反之亦然
        viewHolder.textPraiseCount.setEnabled(0 == bean.getIsLike());
        viewHolder.textContent.setText(bean.getReplyStatement());
        // The nested block is shown only when the reply carries user info; otherwise it is set
        // GONE and takes no space in the row.
        if (bean.getUserInfo() != null) {
            viewHolder.linearRespondItem.setVisibility(View.VISIBLE);
            viewHolder.textRespondName.setText(bean.getUserInfo().getNickname());
            viewHolder.textRespondContent.setText(bean.getUserInfo().getStatement());
        } else {
            viewHolder.linearRespondItem.setVisibility(View.GONE);
        }
        // 是否已经打赏过，已打赏，则显示已打赏标记，反之隐藏
        if (bean.getIsReward() == 1) {
            viewHolder.textAlreadyReward.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textAlreadyReward.setVisibility(View.GONE);
        }
        // Example: flag true and mode equal to the literal gives VISIBLE; flag true with the
        // one-argument constructor (mode null) gives GONE; flag false gives GONE for any mode.
        if (mIsRewardImageShown) {
            if ("最赞回应".equals(mMode)) {
                viewHolder.imageReward.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageReward.setVisibility(View.GONE);
            }
        } else {
            viewHolder.imageReward.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind and each reads list.get(position) at tap time, so a
        // recycled row reports the position it is now drawn for and the bean at that index then.
        viewHolder.imageAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemActionListener) {
                    mOnItemActionListener.onItemAvatarClick(view, position, list.get(position));
                }
            }
        });
        viewHolder.imageReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemActionListener) {
                    mOnItemActionListener.onItemRewardClick(view, position, list.get(position));
                }
            }
        });
        viewHolder.textPraiseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemActionListener) {
                    mOnItemActionListener.onItemPraiseCountClick(view, position, list.get(position));
                }
            }
        });
        viewHolder.textMsgCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemActionListener) {
                    mOnItemActionListener.onItemMsgCountClick(view, position, list.get(position));
                }
            }
        });
        return view;
    }

    class ViewHolder {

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
        @Bind(R.id.linear_respond_item)
        LinearLayout linearRespondItem;
        @Bind(R.id.text_respond_name)
        TextView textRespondName;
        @Bind(R.id.text_respond_content)
        TextView textRespondContent;
        @Bind(R.id.text_content)
        TextView textContent;
        @Bind(R.id.text_already_reward)
        TextView textAlreadyReward;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
