/*
 * Renders a row for each nearby user: avatar, nickname, gender icon, certification and VIP badges,
 * a profession line that may add a shortened company and position, identity sign, distance,
 * follower count and up to three recommendation avatars. Inflated rows are reused through a
 * ViewHolder kept in each row's tag, and getView sets each row's views from the current item.
 * Clicks on the recommendation area go to the optional OnItemPartClickListener with the row's
 * position and item; while no listener is set, these clicks are ignored.
 */
package com.dallelin.pay.ui.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.callback.response.list.NearbyUsersResponse;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * Heat adapter。
 */
public class HeatAdapter extends BaseListAdapter<NearbyUsersResponse.NearbyUser> {


    /**
     * Null until setOnItemPartClickListener is called; it is read when a click happens, not when
     * the row is drawn.
     */
    private OnItemPartClickListener partClickListener; //item child part click listener

    /**
     * Instantiates a new Heat adapter.
     *
     * @param context the context
     */
    public HeatAdapter(Context context) {
        super(context);
    }

    /**
     * Sets item part click listener.
     *
     * @param partClickListener the part click listener
     */
    public void setOnItemPartClickListener(OnItemPartClickListener partClickListener) {
        this.partClickListener = partClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in its tag is reused, so each view below has to be set again for the current item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_heat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item itself is used without a null check; only its user info is checked below.
        NearbyUsersResponse.NearbyUser item = list.get(position);

        // Rows without user info or without an avatar show the default avatar.
        if (holder.imageAvatar != null) {
            if ((item.getUserInfo() != null) && (item.getUserInfo().getAvatar() != null)) {
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.imageAvatar, item.getUserInfo().getAvatar());
            } else {
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.imageAvatar, null);
            }
        }
        // With no user info the name is cleared, because TextView shows null as empty text.
        holder.textName.setText(item.getUserInfo() != null ? item.getUserInfo().getNickname() : null);
        if (item.getUserInfo() != null) {
            //性别:0是隐藏;1是男;2是女
            if (item.getUserInfo().getGender() == 0) {
                holder.imageSex.setVisibility(View.GONE);
            } else if (item.getUserInfo().getGender() == 1) {
                holder.imageSex.setVisibility(View.VISIBLE);
                holder.imageSex.setImageResource(R.drawable.icon_sex_male);
            } else if (item.getUserInfo().getGender() == 2) {
                holder.imageSex.setVisibility(View.VISIBLE);
                holder.imageSex.setImageResource(R.drawable.icon_sex_female);
            }

            // Privilege levels 1, 2 and 3 each pick their own certification icon; 0 and every
            // other value hide the badge.
            if (item.getUserInfo().getPrivilegeLevel() == 0) {
                holder.imageBoss.setVisibility(View.GONE);
            } else if (item.getUserInfo().getPrivilegeLevel() == 1) {
                holder.imageBoss.setVisibility(View.VISIBLE);
                holder.imageBoss.setImageResource(R.drawable.ic_certification_person);
            } else if (item.getUserInfo().getPrivilegeLevel() == 2) {
                holder.imageBoss.setVisibility(View.VISIBLE);
                holder.imageBoss.setImageResource(R.drawable.ic_certification_elite);
            } else if (item.getUserInfo().getPrivilegeLevel() == 3) {
                holder.imageBoss.setVisibility(View.VISIBLE);
                holder.imageBoss.setImageResource(R.drawable.ic_certification_boss);
            } else {
                holder.imageBoss.setVisibility(View.GONE);
                holder.imageBoss.setImageResource(R.drawable.ic_certification_boss);
            }

            // Level 1 shows the VIP icon, level 2 shows the SVIP icon, and 0 hides it.
            if (item.getUserInfo().getUserLevel() == 0) {
                holder.imageVip.setVisibility(View.GONE);
            } else if (item.getUserInfo().getUserLevel() == 1) {
                holder.imageVip.setVisibility(View.VISIBLE);
                holder.imageVip.setImageResource(R.drawable.ic_vip);
            } else if (item.getUserInfo().getUserLevel() == 2) {
                holder.imageVip.setVisibility(View.VISIBLE);
                holder.imageVip.setImageResource(R.drawable.ic_svip);
            }

            // Unless both a position and a company name are present, the line shows only the
            // profession.
            if (TextUtils.isEmpty(item.getPosition()) || TextUtils.isEmpty(item.getCorpName())) {
                holder.textIndustry.setText(item.getUserInfo().getProfession());
            } else {
                try {
                    // Each part keeps at most five characters: a company "ABCDEFGH" with position
                    // "Dev" gives "profession|ABCDE...Dev", with nothing between the two parts.
                    String comName = item.getCorpName().length() <= 5 ? item.getCorpName() : item.getCorpName().substring(0, 5) + "...";
                    String positionName = item.getPosition().length() <= 5 ? item.getPosition() : item.getPosition().substring(0, 5) + "...";
                    holder.textIndustry.setText(item.getUserInfo().getProfession() + "|" + comName + positionName);
                } catch (Exception e) {
                    // On any exception while the combined text is built, the row falls back to the
                    // profession alone.
                    e.printStackTrace();
                    holder.textIndustry.setText(item.getUserInfo().getProfession());
                }
            }
        }
        // The remark and distance come from the item itself rather than its user info, so they are
        // set even when user info is null.
        holder.textRemark.setText(item.getIdentifySign());
        // The distance is shown as returned, with no rounding or conversion here.
        holder.textLocation.setText("距离我" + item.getDistance() + "千米");
        holder.textFansNumber.setText(item.getUserInfo() != null ? "粉丝数" + item.getUserInfo().getFollowerNum() : "");
        // Only a list of one, two or three avatars fills the images; the matching number of
        // circles is shown and the rest are hidden.
        if (item.getAvatars() != null && item.getAvatars().size() > 0) {
            holder.relativeRecommend.setVisibility(View.VISIBLE);
            if (item.getAvatars().size() == 1) {
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.circleImageOne, item.getAvatars().get(0).getAvatarUrl());
                holder.circleImageOne.setVisibility(View.VISIBLE);
                holder.circleImageTwo.setVisibility(View.GONE);
                holder.circleImageThree.setVisibility(View.GONE);
            }
            if (item.getAvatars().size() == 2) {
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.circleImageOne, item.getAvatars().get(0).getAvatarUrl());
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.circleImageTwo, item.getAvatars().get(1).getAvatarUrl());
                holder.circleImageOne.setVisibility(View.VISIBLE);
                holder.circleImageTwo.setVisibility(View.VISIBLE);
                holder.circleImageThree.setVisibility(View.GONE);
            }
            if (item.getAvatars().size() == 3) {
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.circleImageOne, item.getAvatars().get(0).getAvatarUrl());
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.circleImageTwo, item.getAvatars().get(1).getAvatarUrl());
                ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.circleImageThree, item.getAvatars().get(2).getAvatarUrl());
                holder.circleImageOne.setVisibility(View.VISIBLE);
                holder.circleImageTwo.setVisibility(View.VISIBLE);
                holder.circleImageThree.setVisibility(View.VISIBLE);
            }
        } else {
            holder.relativeRecommend.setVisibility(View.GONE);
        }
        // A fresh listener is set on every getView, replacing the one a recycled row had, so the
        // captured position is always the row's current one.
        holder.relativeRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (partClickListener != null) {
                    // The item is looked up again at click time, so the listener receives whatever
                    // sits at that position in the list at that moment.
                    partClickListener.onItemPartClick(v, position, list.get(position));
                }
            }
        });

        return convertView;
    }

    /**
     * Being static, a holder keeps no reference to the adapter; ButterKnife.bind fills its fields
     * using the ids in the annotations.
     */
    static class ViewHolder {
        @Bind(R.id.image_avatar)
        ImageView imageAvatar;
        @Bind(R.id.text_fans_number)
        TextView textFansNumber;
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.image_sex)
        ImageView imageSex;
        @Bind(R.id.image_boss)
        ImageView imageBoss;
        @Bind(R.id.image_vip)
        ImageView imageVip;
        @Bind(R.id.text_industry)
        TextView textIndustry;
        @Bind(R.id.text_remark)
        TextView textRemark;
        @Bind(R.id.text_location)
        TextView textLocation;
        @Bind(R.id.relative_recommend)
        RelativeLayout relativeRecommend;
        @Bind(R.id.circle_image_one)
        CircleImageView circleImageOne;
        @Bind(R.id.circle_image_two)
        CircleImageView circleImageTwo;
        @Bind(R.id.circle_image_three)
        CircleImageView circleImageThree;

        /**
         * Instantiates a new View holder.
         *
         * @param view the view
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
