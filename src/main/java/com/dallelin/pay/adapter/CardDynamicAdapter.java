/*
 * Shows a list of card activity entries, one row per DataBean, each with a day and month stamp, a
 * text, an optional thumbnail and a picture count. getView reuses a row's ViewHolder through the
 * view tag and then rewrites the bound views from the entry at that position. The constructor
 * keeps a reference to the caller's list rather than a copy, so later changes to that list appear
 * once the adapter is refreshed.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.DynamicList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;

/**
 * 名片动态列表适配器
 */
public class CardDynamicAdapter extends BaseAdapter {

    private List<DynamicList.DataBean> dynamics = null;
    private Context context = null;
    private LayoutInflater inflater = null;

    public CardDynamicAdapter(Context context, List<DynamicList.DataBean> dynamics) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.dynamics = dynamics;
    }

    @Override
    public int getCount() {
        return dynamics.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in. Its holder is stored as the
        // tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_card_dynamic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DynamicList.DataBean dynamic = dynamics.get(position);
        if (dynamic != null) {
            // Visibility and background are reset first because a recycled row may have been
            // hidden or grayed by the no-media branch below.
            holder.imgPhoto.setVisibility(View.VISIBLE);
            holder.tvContent.setBackgroundColor(Color.WHITE);


            // A non-empty image URL wins, then a non-empty video URL, which is loaded with the
            // frame suffix as the thumbnail. With neither, the photo is hidden and the text gets a
            // light gray background. A null URL is not equal to "" and so counts as present.
            if (!"".equals(dynamic.getImgUrl())) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, holder.imgPhoto, dynamic.getImgUrl());
            } else if (!"".equals(dynamic.getVideoUrl())) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, holder.imgPhoto, dynamic.getVideoUrl() + "?vframe/jpg/offset/0");
            } else {
                holder.tvContent.setBackgroundColor(0xfff3f3f3);
                holder.imgPhoto.setVisibility(View.GONE);
            }
            // The count label shows only for more than one picture; for example, an imgNum of 3
            // gives "共3张", while 0 or 1 hides the label.
            if (dynamic.getImgNum() > 1) {
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setText("共" + dynamic.getImgNum() + "张");
            } else {
                holder.tvNumber.setVisibility(View.GONE);
            }
            holder.tvTimeMonth.setText(dynamic.getMonth());
            holder.tvTimeDay.setText(dynamic.getDay());
            holder.tvContent.setText(dynamic.getDesc());
        }
        return convertView;
    }

    /**
     * Holds the five row views, found once by ButterKnife.bind from the fields' ids when the row
     * is inflated.
     */
    static class ViewHolder {
        @Bind(R.id.tv_time_day)
        TextView tvTimeDay;
        @Bind(R.id.tv_time_month)
        TextView tvTimeMonth;
        @Bind(R.id.img_photo)
        ImageView imgPhoto;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_number)
        TextView tvNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
