/*
 * Feeds a list of UserList.UserInfo2 records into comment-detail rows. getView reuses or inflates
 * a row, keeps its views in a ViewHolder stored as the row's tag, and then writes the avatar,
 * name, certification badge, friend tag, address and statement from the record at that position.
 * Two optional listeners receive taps: one from the avatar and one from the delete view, each
 * called with the row position and its record. The list itself lives in BaseListAdapter, and one
 * friend-tag background built per adapter is shared by every row.
 */
package com.dallelin.pay.ui.card.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.user.UserList;
import com.dallelin.pay.util.DrawableUtils;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;

public class CommentDetailAdapter extends BaseListAdapter<UserList.UserInfo2> {
    private Drawable tagBackground = null;
    private OnViewClickListener onViewClickListener = null;
    private OnViewClickListener onCardClickListener = null;
    private boolean canDelete = true;

    public CommentDetailAdapter(Context context, List<UserList.UserInfo2> datas, boolean canDelete) {
        super(context, datas);
        this.canDelete = canDelete;
        // The friend-tag background is built from the padding_30 dimension and one fixed colour,
        // rather than being rebuilt on every getView call.
        tagBackground = DrawableUtils.getDrawable(context.getResources().getDimension(R.dimen.padding_30), 0xff249fe7, 0, 0);
    }

    public CommentDetailAdapter(Context context, boolean canDelete) {
        super(context);
        this.canDelete = canDelete;
        tagBackground = DrawableUtils.getDrawable(context.getResources().getDimension(R.dimen.padding_30), 0xff249fe7, 0, 0);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Despite its name, this listener is fired by taps on the avatar image, not by taps on the
     * whole row.
     */
    public void setOnClickListenerCard(OnViewClickListener onViewClickListener) {
        this.onCardClickListener = onViewClickListener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // stored as the tag. Otherwise the tag from the earlier inflation is reused, which relies
        // on every row coming from this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

       final UserList.UserInfo2 userInfo = (UserList.UserInfo2) list.get(position);
        ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.ivAvatar, userInfo.getAvatar());
        holder.tvName.setText(userInfo.getNickname());

        // Privilege level 0 hides the badge, and 1, 2 and 3 show the person, elite and boss icons.
        // Any other value also hides it. Visibility is set in every branch because a recycled row
        // may still show the previous record's badge.
        if(userInfo.getPrivilegeLevel()==0){
            holder.ivAuthenticationIc.setVisibility(View.GONE);
        }else if(userInfo.getPrivilegeLevel()==1){
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_person);
        }else if(userInfo.getPrivilegeLevel()==2){
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_elite);
        }else if(userInfo.getPrivilegeLevel()==3){
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        }else{
            holder.ivAuthenticationIc.setVisibility(View.GONE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        }
        holder.tvFriend.setBackgroundDrawable(tagBackground);
        // The friend tag shows only when getFriended() returns exactly 1; any other value hides
        // it.
        holder.tvFriend.setVisibility(userInfo.getFriended() == 1 ? View.VISIBLE : View.GONE);
        holder.tvAddress.setText(userInfo.getSettingAddress());
        holder.tvContent.setText(userInfo.getStatement());
        // the delete button stays hidden regardless of canDelete
        holder.tvDelete.setVisibility(View.GONE);

        // Both listeners are replaced on each bind so they capture this call's position and
        // record. A recycled row therefore never reports the item it showed before.
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCardClickListener != null) {
                    onCardClickListener.onViewClick(position, userInfo);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick(position, userInfo);
                }
            }
        });

        return convertView;
    }

    public interface OnViewClickListener {
        void onViewClick(int position, Object data);
    }

    class ViewHolder {
        @Bind(R.id.iv_authentication_ic)
        ImageView ivAuthenticationIc;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_friend)
        TextView tvFriend;
        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.rating_bar)
        RatingBar mRatingBar;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
