/*
 * Builds each row of a feed list from one DynamicListResponse.Dynamic, reusing a recycled row and
 * its ViewHolder when the list passes one in. A recycled row still carries the previous item's
 * state, so getView sets the parts it uses and shows or hides views on every call. Taps on the
 * avatar, the video area and the whole row go to three optional listeners. Each click reads the
 * listener's current value, so a listener set after binding still takes effect.
 */
package com.dallelin.pay.ui.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.callback.response.DynamicListResponse;
import com.dallelin.pay.network.entity.baseBean.PhotoInfo;
import com.dallelin.pay.view.MyListView;
import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.view.ninegrid.NineGridView;
import com.dallelin.pay.view.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表适配器
 */
public class DynamicListAdapter extends BaseListAdapter<DynamicListResponse.Dynamic> {

    //头像点击监听
    private OnItemPartClickListener avatarClickListener = null;
    //视频播放按钮点击监听
    private OnItemPartClickListener videoPlayClickListener = null;
    //item点击监听
    private OnItemPartClickListener itemClickListener = null;

    public DynamicListAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 设置头像点击监听
     *
     * @param avatarClickListener 头像点击监听
     */
    public void setOnAvatarClickListener(OnItemPartClickListener avatarClickListener) {
        // Passing null turns avatar taps off, since the click handler checks for null on every
        // tap.
        this.avatarClickListener = avatarClickListener;
    }

    /**
     * 设置视频播放按钮点击监听
     *
     * @param videoPlayClickListener 视频播放按钮点击监听
     */
    public void setOnVideoPlayClickListener(OnItemPartClickListener videoPlayClickListener) {
        this.videoPlayClickListener = videoPlayClickListener;
    }

    /**
     * 设置Item点击监听
     *
     * @param itemClickListener Item点击监听
     */
    public void setOnItemClickListener(OnItemPartClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * position is captured as final, so each click handler reports the position of the latest
     * bind. The avatar and row handlers are replaced on every bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Inflated with a null parent, so the list's layout params are not applied to the item
            // root. The holder is stored as the tag so that the reuse branch can fetch it.
            convertView = inflater.inflate(R.layout.item_dynamic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DynamicListResponse.Dynamic item = getItem(position);
        holder.tvIndustry.setText(item.getSignName());
        // One parsed color is used for the sign text and both side text views, so all three match;
        // for example "0,150,136" colors all of them rgb(0,150,136).
        int color = parseColor(item.getSignColor());
        holder.tvIndustry.setTextColor(color);
        holder.tvLeft.setTextColor(color);
        holder.tvRight.setTextColor(color);
        // The avatar and the lines that follow check getUserInfo() for null, so a Dynamic with no
        // user info shows empty or hidden user views.
        loadImage(context, holder.ivAvatar, item.getUserInfo() != null && item.getUserInfo().getAvatar() != null ? item.getUserInfo().getAvatar() : null);
        holder.tvNickName.setText(item.getUserInfo() != null ? item.getUserInfo().getNickname() : null);
        // The duty line needs both the company name and the position. INVISIBLE keeps the line's
        // space in the layout. The two strings are joined with no separator: "ABC" and "CEO" give
        // "ABCCEO".
        if (item.getUserInfo() == null || TextUtils.isEmpty(item.getUserInfo().getCorpName()) || TextUtils.isEmpty(item.getUserInfo().getPosition())) {
            holder.tvDuty.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDuty.setVisibility(View.VISIBLE);
            holder.tvDuty.setText(item.getUserInfo().getCorpName() + item.getUserInfo().getPosition());
        }
        holder.tvTime.setText(item.getCreatedTime());
        // Privilege level picks the certification badge: 1 person, 2 elite, 3 boss. Level 0, a
        // missing user and any other value hide it. User level does the same for the VIP badge
        // below: 1 ic_vip, 2 ic_svip.
        if (item.getUserInfo() == null || item.getUserInfo().getPrivilegeLevel() == 0) {
            holder.ivAuthenticationIc.setVisibility(View.GONE);
        } else if (item.getUserInfo().getPrivilegeLevel() == 1) {
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_person);
        } else if (item.getUserInfo().getPrivilegeLevel() == 2) {
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_elite);
        } else if (item.getUserInfo().getPrivilegeLevel() == 3) {
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        } else {
            holder.ivAuthenticationIc.setVisibility(View.GONE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        }
        if (item.getUserInfo() == null || item.getUserInfo().getUserLevel() == 0) {
            holder.ivVipIc.setVisibility(View.GONE);
        } else if (item.getUserInfo().getUserLevel() == 1) {
            holder.ivVipIc.setVisibility(View.VISIBLE);
            holder.ivVipIc.setImageResource(R.drawable.ic_vip);
        } else if (item.getUserInfo().getUserLevel() == 2) {
            holder.ivVipIc.setVisibility(View.VISIBLE);
            holder.ivVipIc.setImageResource(R.drawable.ic_svip);
        } else {
            holder.ivVipIc.setVisibility(View.GONE);
            holder.ivVipIc.setImageResource(R.drawable.ic_svip);
        }
        // The red-packet icon shows only when getHasRedpacket() is 1. If getHasPacket() is 0, the
        // ended icon is used. If it is 1, the opened icon is used when getPicked() is 1; otherwise
        // one of four icons is chosen by getType(), 0 to 3.
        if (item.getHasRedpacket() == 1) {
            holder.ivRedPacket.setVisibility(View.VISIBLE);
            if (item.getHasPacket() == 0) {
                holder.ivRedPacket.setImageResource(R.drawable.icon_end_redpacket);
            } else if (item.getHasPacket() == 1) {
                if (item.getPicked() == 1) {
                    holder.ivRedPacket.setImageResource(R.drawable.icon_open_redpacket);
                } else {
                    if (item.getType() == 0) {
                        holder.ivRedPacket.setImageResource(R.drawable.icon_one_redpacket);
                    } else if (item.getType() == 1) {
                        holder.ivRedPacket.setImageResource(R.drawable.icon_two_redpacket);
                    } else if (item.getType() == 2) {
                        holder.ivRedPacket.setImageResource(R.drawable.icon_three_redpacket);
                    } else if (item.getType() == 3) {
                        holder.ivRedPacket.setImageResource(R.drawable.icon_four_redpacket);
                    }
                }
            }
        } else {
            holder.ivRedPacket.setVisibility(View.GONE);
        }
        holder.tvContent.setText(item.getDesc());
        // An empty or null video URL hides the video area. Otherwise the preview image is the
        // video URL with a fixed query suffix appended, loaded through loadImage, so a failed
        // frame shows the default avatar drawable.
        if (TextUtils.isEmpty(item.getVideoUrl())) {
            holder.rlVideoPlay.setVisibility(View.GONE);
        } else {
            holder.rlVideoPlay.setVisibility(View.VISIBLE);
            loadImage(context, holder.ivFirstPicture, item.getVideoUrl() + "?vframe/jpg/offset/0");
            // The handler is set only when a video exists. A recycled row without a video has the
            // area GONE, so its old handler cannot be tapped.
            holder.rlVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoPlayClickListener != null) {
                        videoPlayClickListener.onItemPartClick(v, position, list.get(position));
                    }
                }
            });
        }
        // Each photo becomes an ImageInfo, with the original URL as the big image and the URL plus
        // a fixed size suffix as the thumbnail. A new NineGridViewClickAdapter is set on every
        // bind, replacing the recycled row's images.
        List<PhotoInfo> photos = item.getPhotos();
        if (photos != null && photos.size() > 0) {
            holder.mNineGridView.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (PhotoInfo photo : photos) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(photo.getImgUrl() + "?imageView2/1/w/300/h/300");
                info.setBigImageUrl(photo.getImgUrl());
                imageInfo.add(info);
            }
            holder.mNineGridView.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
        } else {
            holder.mNineGridView.setVisibility(View.GONE);
        }
        holder.tvPraiseNumber.setText(String.valueOf(item.getLikeNum()));
        holder.tvReplyNumber.setText(String.valueOf(item.getCommentNum()));
        holder.tvLookOverNumber.setText(String.valueOf(item.getReadNum()));
        // The link to all comments appears only when the comment count is positive; for example 5
        // gives "查看全部5条评论". A count of 0 or less hides it.
        if (item.getCommentNum() > 0) {
            holder.tvCommentTotal.setVisibility(View.VISIBLE);
            holder.tvCommentTotal.setText("查看全部" + item.getCommentNum() + "条评论");
        } else {
            holder.tvCommentTotal.setVisibility(View.GONE);
        }
        // A null or empty comment list hides the inline list. Otherwise a new adapter is built
        // over this item's own comment list on every bind.
        if (item.getDynamicComments() == null || item.getDynamicComments().size() <= 0) {
            holder.mlvComment.setVisibility(View.GONE);
        } else {
            holder.mlvComment.setVisibility(View.VISIBLE);
            holder.mlvComment.setClickable(false);
            holder.mlvComment.setPressed(false);
            holder.mlvComment.setEnabled(false);
            holder.mlvComment.setAdapter(new CappedListAdapter<DynamicListResponse.DynamicComment>(context, item.getDynamicComments(), R.layout.item_dynamic_comment) {
                @Override
                public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder helper, int position, DynamicListResponse.DynamicComment comment) {
                    // The nickname gets a colon appended ("abc" gives "abc:"), and the statement
                    // fills the reply text.
                    helper.setText(R.id.tv_nick_name, comment.getNickname() + ":");
                    helper.setText(R.id.tv_reply_content, comment.getStatement());
                }
            });
        }
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarClickListener != null) {
                    avatarClickListener.onItemPartClick(v, position, getItem(position));
                }
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemPartClick(v, position, getItem(position));
                }
            }
        });
        return convertView;
    }

    /**
     * The fields are package-private because the generated binder assigns them directly. The
     * constructor fills all 23, or fails if the layout lacks one.
     */
    class ViewHolder {
        @Bind(R.id.tv_industry)
        TextView tvIndustry;
        @Bind(R.id.tv_left)
        TextView tvLeft;
        @Bind(R.id.tv_right)
        TextView tvRight;
        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_nick_name)
        TextView tvNickName;
        @Bind(R.id.iv_authentication_ic)
        ImageView ivAuthenticationIc;
        @Bind(R.id.iv_vip_ic)
        ImageView ivVipIc;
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
        @Bind(R.id.mlv_comment)
        MyListView mlvComment;
        @Bind(R.id.tv_comment_total)
        TextView tvCommentTotal;
        @Bind(R.id.tv_tag_color)
        TextView tvTagColor;
        @Bind(R.id.tv_tag_text)
        TextView tvTagText;
        @Bind(R.id.ll_tag)
        LinearLayout llTag;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads an "r,g,b" string of decimal integers: "255,128,0" gives Color.rgb(255,128,0). Null,
     * empty, a part count other than three, or a part that is not a plain integer such as " 128",
     * falls back to the text_color_bfbfbf color. split drops trailing empty parts, so "255,128,0,"
     * still parses.
     */
    private int parseColor(String color) {
        if (!TextUtils.isEmpty(color) && color.split(",").length == 3) {
            String colors[] = color.split(",");
            int red, green, blue;
            try {
                red = Integer.parseInt(colors[0]);
                green = Integer.parseInt(colors[1]);
                blue = Integer.parseInt(colors[2]);
                return Color.rgb(red, green, blue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ContextCompat.getColor(context, R.color.text_color_bfbfbf);
    }

    /**
     * Shows default_avatar_icon while loading and on failure. DiskCacheStrategy.ALL keeps both the
     * source and the resized result on disk, so avatars and video previews reuse cached data when
     * rows rebind.
     */
    private void loadImage(Context context, ImageView img, String url) {
        Glide.with(context).load(url).
                placeholder(R.drawable.default_avatar_icon).
                error(R.drawable.default_avatar_icon).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(img);
    }
}
