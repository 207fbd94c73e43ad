/*
 * Fills each grid cell from item_grid_community with a community's logo and name. A cell is
 * inflated once and its two views are found once; the ViewHolder in the view's tag hands them to
 * later binds of a recycled cell. Only the logo URL and name change per position.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;

/**
 * Rows of all the communities a card's owner has joined: logo and name (item_grid_community).
 */
public class CommunityMoreAdapter extends BaseListAdapter<CardsDetail.DataBean.GroupInfo> {

    public CommunityMoreAdapter(Context context, List<CardsDetail.DataBean.GroupInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the item's root element are not
            // applied to the cell.
            convertView = inflater.inflate(R.layout.item_grid_community, null);
            holder = new ViewHolder();
            holder.imgCommunity = (ImageView) convertView.findViewById(R.id.img_community);
            holder.tvCommunityName = (TextView) convertView.findViewById(R.id.tv_community_nime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CardsDetail.DataBean.GroupInfo groupInfo = list.get(position);
        // The views are only set for a non-null entry in the list.
        if (groupInfo != null) {
            // R.drawable.avatar is passed to ImageLoaderHelper together with the community's logo
            // for this image view.
            ImageLoaderHelper.displayImage(R.drawable.avatar, holder.imgCommunity, groupInfo.getLogo());
            holder.tvCommunityName.setText(groupInfo.getName());
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView imgCommunity;
        TextView tvCommunityName;
    }
}
