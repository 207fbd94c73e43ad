/*
 * Renders the "find" feed as list rows, one per DynamicListResponse.Dynamic, and forwards row taps
 * to an optional ItemClickListener. getView inflates or recycles a row, reaches its views through
 * ViewHolder, and then sets every part of the row from the item. Those parts are the author block,
 * badges, colored tag, red-packet icon, text, video cover, photo grid, counters and a short
 * comment list. Because rows are recycled, each branch sets both visibility and content for its
 * view, so nothing from a previous item carries over. setOnItemViewClickListener may be called at
 * any time, since each click handler reads the listener field when the click happens.
 */
package com.dallelin.pay.ui.find.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.ui.adapter.CappedListAdapter;
import com.dallelin.pay.util.DrawableUtils;
import com.dallelin.pay.network.entity.baseBean.PhotoInfo;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.MyListView;
import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.view.ninegrid.NineGridView;
import com.dallelin.pay.view.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseListAdapter, which supplies the context, inflater, list and getItem members used
 * below.
 */
public class FindAdapter extends BaseListAdapter<DynamicListResponse.Dynamic> {

    /**
     * Holds the single receiver for avatar, video and row clicks. While it is null, the click
     * handlers do nothing.
     */
    private ItemClickListener itemClickListener = null;

    public FindAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener. Passing null turns off all three click callbacks.
     */
    public void setOnItemViewClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Builds or refreshes one feed row. The click handlers are created again on every call, so
     * each one captures this call's position rather than the position of whichever item last used
     * the recycled view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, and the ViewHolder stored as the tag lets
            // later recycled calls skip the id lookups.
            convertView = inflater.inflate(R.layout.item_find, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DynamicListResponse.Dynamic dynamicDataResponse = getItem(position);

        // Hides the divider only on the first row, so dividers appear only between items.
        if (position == 0) {
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }

        // The avatar tolerates a null user info here, and the following lines check getUserInfo()
        // as well, so a dynamic with null user info shows an empty author.
        ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, viewHolder.ivAvatar, dynamicDataResponse.getUserInfo() == null || dynamicDataResponse.getUserInfo().getAvatar() == null ? null : dynamicDataResponse.getUserInfo().getAvatar());

        viewHolder.tvNickName.setText(dynamicDataResponse.getUserInfo() == null ? "" : dynamicDataResponse.getUserInfo().getNickname());
        // The duty line is shown only when both company name and position are non-empty, and the
        // two are joined with no separator. When it is hidden it uses INVISIBLE rather than GONE,
        // so the space it takes up is kept.
        if (dynamicDataResponse.getUserInfo() != null && !TextUtils.isEmpty(dynamicDataResponse.getUserInfo().getCorpName()) && !TextUtils.isEmpty(dynamicDataResponse.getUserInfo().getPosition())) {
            viewHolder.tvDuty.setVisibility(View.VISIBLE);
            viewHolder.tvDuty.setText(dynamicDataResponse.getUserInfo().getCorpName() + dynamicDataResponse.getUserInfo().getPosition());
        } else {
            viewHolder.tvDuty.setVisibility(View.INVISIBLE);
        }
        viewHolder.tvTime.setText(dynamicDataResponse.getCreatedTime());
        // Levels 1, 2 and 3 pick the person, elite and boss certification icons. Level 0, any
        // other value, or a missing user hides the badge.
        if (dynamicDataResponse.getUserInfo() == null || dynamicDataResponse.getUserInfo().getPrivilegeLevel() == 0) {
            viewHolder.ivAuthenticationIc.setVisibility(View.GONE);
        } else if (dynamicDataResponse.getUserInfo().getPrivilegeLevel() == 1) {
            viewHolder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            viewHolder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_person);
        } else if (dynamicDataResponse.getUserInfo().getPrivilegeLevel() == 2) {
            viewHolder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            viewHolder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_elite);
        } else if (dynamicDataResponse.getUserInfo().getPrivilegeLevel() == 3) {
            viewHolder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            viewHolder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        } else {
            // The fallback branch still sets an image, but the view stays GONE, so that image
            // never shows.
            viewHolder.ivAuthenticationIc.setVisibility(View.GONE);
            viewHolder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        }

        // User level 1 shows the vip icon and 2 shows the svip icon. Level 0, any other level, or
        // a missing user hides the icon.
        if (dynamicDataResponse.getUserInfo() == null || dynamicDataResponse.getUserInfo().getUserLevel() == 0) {
            viewHolder.ivVipIc.setVisibility(View.GONE);
        } else if (dynamicDataResponse.getUserInfo().getUserLevel() == 1) {
            viewHolder.ivVipIc.setVisibility(View.VISIBLE);
            viewHolder.ivVipIc.setImageResource(R.drawable.ic_vip);
        } else if (dynamicDataResponse.getUserInfo().getUserLevel() == 2) {
            viewHolder.ivVipIc.setVisibility(View.VISIBLE);
            viewHolder.ivVipIc.setImageResource(R.drawable.ic_svip);
        } else {
            viewHolder.ivVipIc.setVisibility(View.GONE);
            viewHolder.ivVipIc.setImageResource(R.drawable.ic_svip);
        }

        // The tag label gets a rounded white background whose border uses the sign color, with the
        // text in that same color. parseColor falls back to grey, so a missing or malformed color
        // still produces a usable label.
        viewHolder.tvType.setBackgroundDrawable(DrawableUtils.getDrawable(context.getResources().getDimension(R.dimen.padding_20), Color.WHITE, (int) context.getResources().getDimension(R.dimen.padding_2), parseColor(dynamicDataResponse.getSignColor())));
        viewHolder.tvType.setText(dynamicDataResponse.getSignName());
        viewHolder.tvType.setTextColor(parseColor(dynamicDataResponse.getSignColor()));

        // The red-packet icon is shown only when hasRedpacket is 1. hasPacket 0 shows the ended
        // icon. hasPacket 1 shows the opened icon when picked is 1, and otherwise an icon chosen
        // by type 0 to 3.
        if (dynamicDataResponse.getHasRedpacket() == 1) {
            viewHolder.ivRedPacket.setVisibility(View.VISIBLE);
            if (dynamicDataResponse.getHasPacket() == 0) {
                viewHolder.ivRedPacket.setImageResource(R.drawable.icon_end_redpacket);
            } else if (dynamicDataResponse.getHasPacket() == 1) {
                if (dynamicDataResponse.getPicked() == 1) {
                    viewHolder.ivRedPacket.setImageResource(R.drawable.icon_open_redpacket);
                } else {
                    if (dynamicDataResponse.getType() == 0) {
                        viewHolder.ivRedPacket.setImageResource(R.drawable.icon_one_redpacket);
                    } else if (dynamicDataResponse.getType() == 1) {
                        viewHolder.ivRedPacket.setImageResource(R.drawable.icon_two_redpacket);
                    } else if (dynamicDataResponse.getType() == 2) {
                        viewHolder.ivRedPacket.setImageResource(R.drawable.icon_three_redpacket);
                    } else if (dynamicDataResponse.getType() == 3) {
                        viewHolder.ivRedPacket.setImageResource(R.drawable.icon_four_redpacket);
                    }
                }
            }
        } else {
            viewHolder.ivRedPacket.setVisibility(View.GONE);
        }

        viewHolder.tvContent.setText(dynamicDataResponse.getDesc());

        // An empty or null video URL hides the whole video block. Otherwise the cover is loaded
        // and a play-click handler is attached.
        if (TextUtils.isEmpty(dynamicDataResponse.getVideoUrl())) {
            viewHolder.rlVideoPlay.setVisibility(View.GONE);
        } else {
            viewHolder.rlVideoPlay.setVisibility(View.VISIBLE);
            // cover image taken from the video's first frame
            ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg, viewHolder.ivFirstPicture, dynamicDataResponse.getVideoUrl() + "?vframe/jpg/offset/0");
            viewHolder.rlVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes list.get(position), the item at the row's position at the moment
                        // of the click, not the dynamic captured when the row was bound.
                        itemClickListener.onVideoPlayClick(v, position, list.get(position));
                    }
                }
            });
        }
        // Each photo yields one ImageInfo. Its thumbnail URL is the image URL with a fixed 300x300
        // processing query appended, while its big-image URL stays the plain URL.
        List<PhotoInfo> photos = dynamicDataResponse.getPhotos();
        if (photos != null && photos.size() > 0) {
            viewHolder.mNineGridView.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            ImageInfo info;
            for (PhotoInfo photoInfo : photos) {
                info = new ImageInfo();
                info.setThumbnailUrl(photoInfo.getImgUrl() + "?imageView2/1/w/300/h/300");
                info.setBigImageUrl(photoInfo.getImgUrl());
                imageInfo.add(info);
            }
            // A new NineGridViewClickAdapter is created on every bind, so a recycled grid always
            // shows this item's photos.
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(context, imageInfo);
            viewHolder.mNineGridView.setAdapter(adapter);
        } else {
            viewHolder.mNineGridView.setVisibility(View.GONE);
        }
        // The counters show the raw numbers with no formatting, for example 1200 likes is shown as
        // "1200".
        viewHolder.tvPraiseNumber.setText(String.valueOf(dynamicDataResponse.getLikeNum()));
        viewHolder.tvReplyNumber.setText(String.valueOf(dynamicDataResponse.getCommentNum()));
        viewHolder.tvLookOverNumber.setText(String.valueOf(dynamicDataResponse.getReadNum()));

        // The "view all" label is built around the comment count, for example 7 inserts "7" into
        // the text. A count of 0 hides the label.
        if (dynamicDataResponse.getCommentNum() > 0) {
            viewHolder.tvCommentTotal.setVisibility(View.VISIBLE);
            viewHolder.tvCommentTotal.setText("查看全部" + dynamicDataResponse.getCommentNum() + "条评论");
        } else {
            viewHolder.tvCommentTotal.setVisibility(View.GONE);
        }

        // Lists this item's comments in the nested list. The list is made non-clickable, unpressed
        // and disabled, so it only displays the comments.
        if (dynamicDataResponse.getDynamicComments() != null && dynamicDataResponse.getDynamicComments().size() > 0) {
            viewHolder.mlvComment.setVisibility(View.VISIBLE);
            viewHolder.mlvComment.setClickable(false);
            viewHolder.mlvComment.setPressed(false);
            viewHolder.mlvComment.setEnabled(false);
            // Each comment row shows the nickname followed by a colon, then the comment text.
            CappedListAdapter<DynamicListResponse.DynamicComment> commentAdapter = new CappedListAdapter<DynamicListResponse.DynamicComment>(context, dynamicDataResponse.getDynamicComments(), R.layout.item_dynamic_comment) {
                @Override
                public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder helper, int position, DynamicListResponse.DynamicComment item) {
                    helper.setText(R.id.tv_nick_name, item.getNickname() + ":");
                    helper.setText(R.id.tv_reply_content, item.getStatement());
                }
            };

            viewHolder.mlvComment.setAdapter(commentAdapter);
        } else {
            viewHolder.mlvComment.setVisibility(View.GONE);
        }

        // The avatar click reports getItem(position) for the row's current position.
        viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAvatarClick(v, position, getItem(position));
                }
            }
        });

        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, getItem(position));
                }
            }
        });

        return convertView;
    }

    // parses an "r,g,b" string; falls back to the default grey
    private int parseColor(String color) {
        // The input must split on commas into exactly three integers. For example, "255,128,0"
        // gives Color.rgb(255,128,0). "255,128" has two parts and returns grey. " 255,128,0" fails
        // to parse because of the leading space, so the exception is caught and grey is returned.
        int primaryColor = ContextCompat.getColor(context, R.color.text_color_bfbfbf);
        // split drops trailing empty strings, so "10,20,30," still has three parts and is parsed.
        if (TextUtils.isEmpty(color) || color.split(",").length != 3) {
            return primaryColor;
        }
        String[] splitColor = color.split(",");
        try {
            primaryColor = Color.rgb(Integer.parseInt(splitColor[0]), Integer.parseInt(splitColor[1]), Integer.parseInt(splitColor[2]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return primaryColor;
    }

    /**
     * All three callbacks receive the clicked view, the row position and that row's item.
     */
    public interface ItemClickListener {
        void onAvatarClick(View v, int position, Object data);

        void onVideoPlayClick(View v, int position, Object data);

        void onItemClick(View v, int position, Object data);
    }

    class ViewHolder {
        @Bind(R.id.v_line)
        View vLine;
        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_nick_name)
        TextView tvNickName;
        @Bind(R.id.iv_authentication_ic)
        ImageView ivAuthenticationIc;
        @Bind(R.id.iv_vip_ic)
        ImageView ivVipIc;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_duty)
        TextView tvDuty;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_red_packet)
        ImageView ivRedPacket;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.rl_video_play)
        RelativeLayout rlVideoPlay;
        @Bind(R.id.iv_first_picture)
        ImageView ivFirstPicture;
        @Bind(R.id.nine_grid_view)
        NineGridView mNineGridView;
        @Bind(R.id.tv_praise_number)
        TextView tvPraiseNumber;
        @Bind(R.id.tv_reply_number)
        TextView tvReplyNumber;
        @Bind(R.id.tv_look_over_number)
        TextView tvLookOverNumber;
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        @Bind(R.id.mlv_comment)
        MyListView mlvComment;
        @Bind(R.id.tv_comment_total)
        TextView tvCommentTotal;

        /**
         * ButterKnife.bind fills every annotated field from the inflated row, so the holder must
         * be created only after inflation.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
