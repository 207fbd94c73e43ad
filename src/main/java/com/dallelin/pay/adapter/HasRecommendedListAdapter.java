/*
 * Lists recommended users, one row per HasRecommended.DataBean in the list held by
 * BaseListAdapter. Each row shows an avatar, a nickname, a profession name and a creation date. A
 * tap on the row's cancel text is forwarded to the registered OnItemPartClickListener with the
 * position and bean.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.network.entity.HasRecommended;
import com.dallelin.pay.view.ImageLoaderHelper;

public class HasRecommendedListAdapter extends BaseListAdapter<HasRecommended.DataBean> {
    /**
     * Null until set; taps on the cancel text do nothing before then.
     */
    private OnItemPartClickListener itemClickListener = null;


    public HasRecommendedListAdapter(Context con) {
        super(con);
    }

    public void setOnItemPartClickListener(OnItemPartClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 得到绑定的View.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        // Rows reuse their holder through the view tag and use the inflater and list inherited
        // from BaseListAdapter.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_has_recommended, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HasRecommended.DataBean bean = list.get(position);
        //加载头像
        String url = bean.getUserInfo().getAvatar();
        // A null URL shows the default avatar.
        if (viewHolder.ivAvatar != null && url != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, viewHolder.ivAvatar, url);
        } else if (viewHolder.ivAvatar != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, viewHolder.ivAvatar, null);
        }
        viewHolder.tvName.setText(bean.getUserInfo().getNickname());
        viewHolder.tvJobs.setText(bean.getProfession().getName());
        // createdTime must be a numeric string. A non-numeric or null value makes Long.parseLong
        // throw NumberFormatException, and nothing here catches it.
        String date = DateUtils.getTimeYMD(Long.parseLong(bean.getCreatedTime()));
        if(date!=null){
            // Every dash in the formatted date becomes a dot. If DateUtils returns null, the date
            // view keeps its previous text.
            viewHolder.tvDate.setText(date.replaceAll("-","."));
        }
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Unlike the grid adapters, this passes the tapped cancel view rather than the
                    // row. The bean is read from the list at tap time instead of being captured
                    // during bind.
                    itemClickListener.onItemPartClick(v, position, list.get(position));
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.image_avatar)
        ImageView ivAvatar;
        @Bind(R.id.text_name)
        TextView tvName;
        @Bind(R.id.tv_jobs)
        TextView tvJobs;
        @Bind(R.id.tv_cancel)
        TextView tvCancel;
        @Bind(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
