/*
 * Shows collected information items in a list view, one row per element of the list passed to the
 * constructor. The list view asks getCount for the size and then calls getView for each visible
 * position. getView inflates a row only when no recycled one is offered, and keeps the ViewHolder
 * in the row's tag. It then rewrites the holder's views from the element at that position. Every
 * non-null item is shown in the item_information_pool layout with its photo hidden.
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

import java.util.ArrayList;
import java.util.List;

public class InformationCollectAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * The constructor replaces this with the caller's own list, so changes to that list appear
     * once the adapter is notified. A null list makes getCount throw a NullPointerException.
     */
    private List<MyCollectList.DataEntity> dataList = new ArrayList<MyCollectList.DataEntity>();

    public InformationCollectAdapter(Context context, List<MyCollectList.DataEntity> data) {
        inflater = LayoutInflater.from(context);
        this.dataList = data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the place in the list, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled row already carries the holder it was given when first inflated, so only new
        // rows pay for inflation and view lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_information_pool, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyCollectList.DataEntity model = dataList.get(position);
        if (model != null) {
            holder.tvTittle.setText(model.getTitle());
            holder.tvContent.setText(model.getAbstractContent());
            holder.imgPhoto.setVisibility(View.GONE);
            holder.tvTime.setText(model.getCreatedTime());
            holder.tvCommentNumber.setText(model.getCommentNum() + "个趣友评论");
            // Both badges are cleared first because a recycled row may still show the badges of
            // the item it held before. The checks below set a privilege badge only for levels 1 to
            // 3 and a user badge only for levels 1 or 2; any other value leaves the badge empty.
            holder.imgPrivilegeLevel.setImageDrawable(null);
            holder.imgUserLevel.setImageDrawable(null);
            if (model.getUserInfo() != null) {
                holder.tvCompanyName.setText(model.getUserInfo().getNickname());
                if (model.getUserInfo().getPrivilegeLevel() == 1) {
                    holder.imgPrivilegeLevel.setImageResource(R.drawable.ic_certification_person);
                } else if (model.getUserInfo().getPrivilegeLevel() == 2) {
                    holder.imgPrivilegeLevel.setImageResource(R.drawable.ic_certification_elite);
                } else if (model.getUserInfo().getPrivilegeLevel() == 3) {
                    holder.imgPrivilegeLevel.setImageResource(R.drawable.ic_certification_boss);
                }
                if (model.getUserInfo().getUserLevel() == 1) {
                    holder.imgUserLevel.setImageResource(R.drawable.ic_vip);
                } else if (model.getUserInfo().getUserLevel() == 2) {
                    holder.imgUserLevel.setImageResource(R.drawable.ic_svip);
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_tittle)
        TextView tvTittle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.img_photo)
        ImageView imgPhoto;
        @Bind(R.id.tv_company_name)
        TextView tvCompanyName;
        @Bind(R.id.img_privilege_level)
        ImageView imgPrivilegeLevel;
        @Bind(R.id.img_user_level)
        ImageView imgUserLevel;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_comment_number)
        TextView tvCommentNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
