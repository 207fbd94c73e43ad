/*
 * Shows community users, one item_community_user row each, from a list the caller passes in.
 * getView reuses rows through a ViewHolder kept in the view tag, then fills the avatar, nickname,
 * company name and industry from the bean at that position.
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
import com.dallelin.pay.network.entity.CommunityUser;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * CommunitySearchAdapter 商帮名片.
 */

public class CommunitySearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * The empty initial list is always replaced by the constructor argument. That argument is kept
     * by reference and must not be null, since getCount calls size on it.
     */
    private List<CommunityUser.DataBean> users = new ArrayList<>();

    public CommunitySearchAdapter(Context context, List<CommunityUser.DataBean> users) {
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.context = context;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_community_user, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CommunityUser.DataBean bean = users.get(position);
        // A null entry skips all binding for this row.
        if (bean != null) {
            // Both branches use default_avatar_icon as the placeholder. A missing avatar still
            // calls the loader, passing a null URL.
            if (bean.getAvatar() != null) {
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon,viewHolder.imgAvatar,bean.getAvatar());
            } else {
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, viewHolder.imgAvatar, null);
            }
            viewHolder.tvNickname.setText(bean.getNickname());
            viewHolder.tvCompanyName.setText(bean.getCorpName());
            viewHolder.tvIndustry.setText(bean.getProfession());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_identity)
        TextView tvIdentity;
        @Bind(R.id.tv_company_name)
        TextView tvCompanyName;
        @Bind(R.id.tv_industry)
        TextView tvIndustry;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
