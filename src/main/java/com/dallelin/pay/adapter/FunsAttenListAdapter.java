/*
 * Supplies list rows for a follow list, each with a round avatar, a nickname and an optional chat
 * button. Rows read beans from followList.getData() and recycle through a tagged ViewHolder.
 * setParameter must run before rows are drawn, because getView reads user and the chat tap uses
 * activity. The chat button shows only when currentUserId equals the user's id and source is
 * "funsFragment"; tapping it records the contact with ChatUserHelper and opens ChatActivity for
 * that contact.
 */
package com.dallelin.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.network.entity.FollowList;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.ui.main.ChatActivity;
import com.dallelin.pay.ui.main.ChatUserHelper;
import com.dallelin.pay.view.ImageLoaderHelper;

public class FunsAttenListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private FollowList followList;
    private Activity activity;
    private int currentUserId;
    private String source;
    private UserInfo user;

    public FunsAttenListAdapter(Context context, FollowList followList) {
        inflater = LayoutInflater.from(context);
        this.followList = followList;
    }

    /**
     * activity starts the chat screen, currentUserId and user decide whether the chat button
     * shows, and source is compared with "funsFragment".
     */
    public void setParameter(Activity activity, int currentUserId,UserInfo user, String source) {
        this.activity = activity;
        this.currentUserId = currentUserId;
        this.source = source;
        this.user = user;
    }

    @Override
    public int getCount() {
        return followList.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_funs2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FollowList.DataBean bean = followList.getData().get(position);

        //控制聊天布局
        if (currentUserId == user.getId() && "funsFragment".equals(source)) {
            // With currentUserId 7, a user id of 7 and source "funsFragment", the chat button
            // shows; any other id or source hides it. Both branches set visibility, so a recycled
            // row does not keep its old state.
            holder.mTvChat.setVisibility(View.VISIBLE);
        } else {
            holder.mTvChat.setVisibility(View.GONE);
        }

        // A privilege level above zero wraps the nickname in an HTML font color tag so it renders
        // in that color; zero or below shows plain text.
        if (bean.getPrivilegeLevel() > 0) {
            holder.mFunsName.setText(Html.fromHtml("<font color='#dc1c1c'>" + bean.getNickname() + "</font>"));
        } else {
            holder.mFunsName.setText(bean.getNickname());
        }
        if (bean != null) {
            String avatar = bean.getAvatar();
            // A null avatar passes a null address with the user_icon placeholder.
            if (holder.mFunsIcon != null && avatar != null) {
                ImageLoaderHelper.displayRoundImage(R.drawable.user_icon, holder.mFunsIcon, avatar);
            } else {
                ImageLoaderHelper.displayRoundImage(R.drawable.user_icon, holder.mFunsIcon, null);
            }
        }

        // Every bind replaces the listener and captures this row's bean, so a tap acts on the bean
        // the row shows now.
        holder.mTvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar is stored prefixed with ApiConfig.currentBaseUrl, e.g. base "B/" and
                // avatar "a.png" give "B/a.png".
                ChatUserHelper.createOrUpdate(bean.getEmchat_id(),bean.getNickname(),ApiConfig.currentBaseUrl + bean.getAvatar());
                Intent intent = new Intent(activity, ChatActivity.class);
                Bundle bundle = new Bundle();
                // The bundle carries chatType 1 and the bean's emchat id under the key userId.
                bundle.putInt("chatType", 1);
                bundle.putString("userId",bean.getEmchat_id());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * ButterKnife fills each field from the row view when the constructor runs.
     */
    static class ViewHolder {
        @Bind(R.id.funs_icon)
        ImageView mFunsIcon;
        @Bind(R.id.funs_name)
        TextView mFunsName;
        @Bind(R.id.tv_chat)
        TextView mTvChat;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
