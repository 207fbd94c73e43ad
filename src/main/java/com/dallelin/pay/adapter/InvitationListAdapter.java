/*
 * Lists invitation ranking entries, one row per element of the list passed in, using the
 * item_invitation layout. getView reuses a recycled row and its tagged ViewHolder when it is given
 * one. It then sets a round avatar through ImageLoaderHelper, the nickname, and a membership label
 * chosen from the entry's status.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.Invitation;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;

public class InvitationListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Held by reference, and a null list makes getCount throw.
     */
    private ArrayList<Invitation.DataBean.InviteRankList> rankList;
    private Context context;

    public InvitationListAdapter(Context context, ArrayList<Invitation.DataBean.InviteRankList> data) {
        inflater = LayoutInflater.from(context);
        this.rankList = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns false for null or an empty string and true for anything else, including a string of
     * spaces.
     */
    protected boolean isValid(String value) {
        if (value == null || value.equals("")) {
            return false;
        }
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflation and the ButterKnife lookup happen only for a new row; the holder then travels
        // in the row's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invitation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Invitation.DataBean.InviteRankList model = rankList.get(position);
        if (model != null) {
            String avatar = model.getAvatar();
            // An avatar that fails isValid is passed on as null, with the same default avatar
            // drawable argument.
            if (isValid(avatar)) {
                ImageLoaderHelper.displayRoundImage(R.drawable.avatar, holder.imgAvatar, avatar);
            } else {
                ImageLoaderHelper.displayRoundImage(R.drawable.avatar, holder.imgAvatar, null);
            }
            holder.tvNickname.setText(model.getNickname());
            // Status 0 to 4 selects one of five fixed labels. Any other value sets no text, so a
            // recycled row keeps the label of the entry it last showed.
            if (model.getStatus() == 0) {
                holder.tvStatus.setText("非会员");
            } else if (model.getStatus() == 1) {
                holder.tvStatus.setText("月费会员");
            } else if (model.getStatus() == 2) {
                holder.tvStatus.setText("季费会员");
            } else if (model.getStatus() == 3) {
                holder.tvStatus.setText("半年费会员");
            } else if (model.getStatus() == 4) {
                holder.tvStatus.setText("年费会员");
            }

        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
