/*
 * Turns the claimers of a welfare item into list rows that show an avatar, a line with the
 * nickname saying they claimed the welfare, and the open time. getView reuses the ViewHolder kept
 * in a recycled row's tag, or inflates item_welfare_record and makes a new one. It then fills the
 * holder from the entry at that position.
 */
package com.dallelin.pay.ui.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.network.entity.WelfareRecord;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * 福利领取记录适配器
 *
 */
public class WelfareRecordAdapter extends BaseListAdapter<WelfareRecord.DataBean.UserInfo> {
    public WelfareRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_welfare_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves a recycled row showing whatever it held before.
        WelfareRecord.DataBean.UserInfo userInfo = list.get(position);
        if (userInfo != null) {
            // With no URL the placeholder is shown, so a recycled row does not keep the image it
            // last showed.
            if (userInfo.getAvatar() != null) {
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.circleImageAvatar, userInfo.getAvatar());
            } else {
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.circleImageAvatar, null);
            }
            // The fixed suffix is appended to the nickname. Because string concatenation converts
            // null to text, a null nickname appears as the word null before the suffix.
            holder.textName.setText(userInfo.getNickname() + "领取了您的福利");
            holder.textTime.setText(userInfo.getOpenTime());
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.circle_image_avatar)
        CircleImageView circleImageAvatar;
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.text_time)
        TextView textTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
