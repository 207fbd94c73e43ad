/*
 * Turns a list of reward givers into list rows, each showing an avatar, the nickname with a gender
 * icon, the reward time and the amount. getView either inflates item_reward_record and attaches a
 * new ViewHolder as the row's tag, or takes the holder from a recycled row. It then fills the four
 * views from the entry at that position in the inherited list.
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
import com.dallelin.pay.network.entity.RewardRecord;
import com.dallelin.pay.util.DrawableUtils;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * 打赏记录适配器
 *
 */

public class RewardRecordAdapter extends BaseListAdapter<RewardRecord.DataBean.UserInfo> {
    /**
     * The context goes to BaseListAdapter, which supplies the inflater, list and context fields
     * that getView uses.
     */
    public RewardRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row can be reused, so a new row and holder are made once and
        // the holder is kept in the view's tag for later calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_reward_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RewardRecord.DataBean.UserInfo userInfo = list.get(position);
        if (userInfo != null) {
            if (userInfo.getAvatar() != null) {
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.circleImageAvatar, userInfo.getAvatar());
            } else {
                // With no URL the placeholder is shown, so a recycled row does not keep the image
                // it last showed.
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.circleImageAvatar, null);
            }
        }
        holder.textName.setText(userInfo.getNickname());
        int gender = userInfo.getGender();
        // Gender 1 sets the male icon on the name view and 2 sets the female one. Any other value
        // sets all four drawables to null, so a reused row loses an earlier icon.
        if (gender == 1) {
            DrawableUtils.setCompoundDrawables(holder.textName, null, null, DrawableUtils.getDrawable(context, R.drawable.icon_sex_male), null);
        } else if (gender == 2) {
            DrawableUtils.setCompoundDrawables(holder.textName, null, null, DrawableUtils.getDrawable(context, R.drawable.icon_sex_female), null);
        } else {
            DrawableUtils.setCompoundDrawables(holder.textName, null, null, null, null);
        }
        holder.textTime.setText(userInfo.getRewardTime());
        // Appending an empty string gives setText the amount's string form.
        holder.textMoney.setText(userInfo.getAmount() + "");
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.circle_image_avatar)
        CircleImageView circleImageAvatar;
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.text_time)
        TextView textTime;
        @Bind(R.id.text_money)
        TextView textMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
