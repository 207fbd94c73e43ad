/*
 * Lists the posts of a DynamicPoolList in item_dynamic_pool rows. Each row shows the poster's
 * avatar and nickname, the time, the description and one preview image. getView reuses rows
 * through a ViewHolder kept in the view tag. The preview is the first photo when its URL is not
 * empty; failing that, a frame image built from the video URL; failing both, the image view is
 * hidden.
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
import com.dallelin.pay.network.entity.DynamicPoolList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * DynamicPoolAdapter 动态池.
 */

public class DynamicPoolAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument and kept by reference; getCount and getView read it
     * directly.
     */
    private List<DynamicPoolList.DataBean> beans = new ArrayList<>();
    private LayoutInflater inflater = null;

    public DynamicPoolAdapter(Context context, List<DynamicPoolList.DataBean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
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
        DynamicPoolList.DataBean dataBean = beans.get(position);
        if (dataBean != null) {
            if (dataBean.getUserInfo() != null) {
                // A "" avatar is sent to the loader as null; any other value, null included, is
                // passed through unchanged.
                if (!"".equals(dataBean.getUserInfo().getAvatar())) {
                    ImageLoaderHelper.displayImage(R.drawable.avatar, viewHolder.imgAvatar, dataBean.getUserInfo().getAvatar());
                } else {
                    ImageLoaderHelper.displayImage(R.drawable.avatar, viewHolder.imgAvatar, null);
                }
                viewHolder.tvNickname.setText(dataBean.getUserInfo().getNickname());
            }
            viewHolder.tvTime.setText(dataBean.getCreatedTime());
            viewHolder.tvContent.setText(dataBean.getDesc());
            // first photo if present, else a frame grabbed from the video
            if (dataBean.getPhotos() != null &&dataBean.getPhotos().size()>0 && !"".equals(((DynamicPoolList.DataBean.Photo) dataBean.getPhotos().get(0)).getImgUrl())) {
                // Visibility is set in every branch because the row may be recycled from a post
                // with a different preview.
                viewHolder.imgPhoto.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg, viewHolder.imgPhoto, ((DynamicPoolList.DataBean.Photo) dataBean.getPhotos().get(0)).getImgUrl());
            } else if (!"".equals(dataBean.getVideoUrl())) {
                viewHolder.imgPhoto.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg, viewHolder.imgPhoto, dataBean.getVideoUrl() + "?vframe/jpg/offset/0");
            } else {
                viewHolder.imgPhoto.setVisibility(View.GONE);
            }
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
