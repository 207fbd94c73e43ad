/*
 * Lists the entries of a MyCollectList, one row each, reusing the item_dynamic_pool row layout.
 * getView keeps a ViewHolder in the view tag. It fills the avatar and nickname when user info
 * exists, sets the time and description, and always hides the photo view.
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
import com.dallelin.pay.network.entity.MyCollectList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * DynamicCollectAdapter 动态收藏.
 */

public class DynamicCollectAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Replaced by the constructor argument, which is kept by reference; getCount and getView read
     * it directly.
     */
    private List<MyCollectList.DataEntity> entities = new ArrayList<>();

    public DynamicCollectAdapter(Context context, List<MyCollectList.DataEntity> entities) {
        this.inflater = LayoutInflater.from(context);
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dynamic_pool, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyCollectList.DataEntity dataBean = entities.get(position);
        if (dataBean != null) {
            if (dataBean.getUserInfo() != null) {
                // Only the empty string counts as no avatar. A "" avatar sends a null URL, and a
                // null avatar fails this test and is passed on as is. Both reach the loader as
                // null with R.drawable.avatar as the placeholder.
                if (!"".equals(dataBean.getUserInfo().getAvatar())) {
                    ImageLoaderHelper.displayImage(R.drawable.avatar, viewHolder.imgAvatar, dataBean.getUserInfo().getAvatar());
                } else {
                    ImageLoaderHelper.displayImage(R.drawable.avatar, viewHolder.imgAvatar, null);
                }
                viewHolder.tvNickname.setText(dataBean.getUserInfo().getNickname());
            }
            viewHolder.tvTime.setText(dataBean.getCreatedTime());
            viewHolder.tvContent.setText(dataBean.getDesc());
            // Always hidden in this list, so collected entries show no picture even though the
            // shared layout has room for one.
            viewHolder.imgPhoto.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.img_photo)
        ImageView imgPhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
