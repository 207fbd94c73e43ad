/*
 * Renders recommended feed entries into recycled list rows, one DataBean per row. getView inflates
 * item_recommend only when no view is recycled, keeps a ViewHolder in the view's tag, and then
 * resets each part of the row from the bean. That covers the label header and divider height, the
 * red-packet icon, the author line, the counters, the optional video cover and the photo grid.
 * Callers set two listeners: one gets clicks on the video area and one gets clicks on the avatar.
 * Images load through Glide, with the default avatar as both placeholder and error image.
 */
package com.dallelin.pay.ui.homepage;

import android.content.Context;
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
import com.dallelin.pay.network.entity.DalleLinList;
import com.dallelin.pay.network.entity.baseBean.PhotoInfo;
import com.dallelin.pay.util.DrawableUtils;
import com.dallelin.pay.view.ninegrid.ImageInfo;
import com.dallelin.pay.view.ninegrid.NineGridView;
import com.dallelin.pay.view.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseListAdapter<DalleLinList.DataBean> {

    /**
     * Receives avatar clicks. While it is null, avatar taps do nothing.
     */
    private OnItemPartClickListener itemPartClickListener;
    /**
     * Receives clicks on the video area. It is read when the click happens, not when the row is
     * bound, so it can be set after rows are already drawn.
     */
    private OnItemPartClickListener videoListener;

    public RecommendListAdapter(Context context) {
        super(context);
    }

    public void setOnItemPartClickListener(OnItemPartClickListener itemPartClickListener) {
        this.itemPartClickListener = itemPartClickListener;
    }

    public OnItemPartClickListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(OnItemPartClickListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its holder as a tag, so inflation and view lookup
        // run only once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DalleLinList.DataBean bean = this.getItem(position);
        // These params belong to the divider above the row and are edited in place, then applied
        // again below. The cast requires the divider's parent to be a LinearLayout.
        LinearLayout.LayoutParams headParams = (LinearLayout.LayoutParams) holder.viewSplitLine.getLayoutParams();
        // With no label, the header is hidden and the divider height is 0 on the first row and 25
        // on every other row. With a label, the divider height is 10. For example, row 0 without a
        // label has no gap, and row 3 without a label gets a 25-pixel gap.
        if (TextUtils.isEmpty(bean.getSignName())) {
            holder.relativeHead.setVisibility(View.GONE);
            if (position == 0) {
                headParams.height = 0;
            } else {
                headParams.height = 25;
            }
        } else {
            holder.relativeHead.setVisibility(View.VISIBLE);
            headParams.height = 10;
            holder.textHot.setText(bean.getSignName());
            // Five fixed label texts each pick their own background drawable. Any other non-empty
            // label falls back to hot_yellow_icon.
            if ("本周最热".equals(bean.getSignName())) {
                holder.textHot.setBackgroundResource(R.drawable.hot_red_icon);
            } else if ("官方推荐".equals(bean.getSignName())) {
                holder.textHot.setBackgroundResource(R.drawable.hot_green_icon);
            } else if ("大咖精选".equals(bean.getSignName())) {
                holder.textHot.setBackgroundResource(R.drawable.hot_blue_icon);
            } else if ("新手光环".equals(bean.getSignName())) {
                holder.textHot.setBackgroundResource(R.drawable.hot_orange_icon);
            } else if ("情怀格调".equals(bean.getSignName())) {
                holder.textHot.setBackgroundResource(R.drawable.hot_purple_icon);
            } else {
                holder.textHot.setBackgroundResource(R.drawable.hot_yellow_icon);
            }
            // The padding is set after the background, so these values win over any padding the
            // background drawable brings.
            holder.textHot.setPadding(20, 0, 35, 0);
        }
        holder.viewSplitLine.setLayoutParams(headParams);
        // hasRedpacket 1 shows the icon. Then hasPacket 0 shows the ended icon. hasPacket 1 shows
        // the opened icon when picked is 1, and otherwise picks one of four icons for type 0 to 3.
        // Any other hasPacket or type value sets no image here, so the view keeps the image it
        // already had.
        if (bean.getHasRedpacket() == 1) {
            holder.imgRedPacket.setVisibility(View.VISIBLE);
            if (bean.getHasPacket() == 0) {
                holder.imgRedPacket.setImageResource(R.drawable.icon_end_redpacket);
            } else if (bean.getHasPacket() == 1) {
                if (bean.getPicked() == 1) {
                    holder.imgRedPacket.setImageResource(R.drawable.icon_open_redpacket);
                } else if (bean.getType() == 0) {
                    holder.imgRedPacket.setImageResource(R.drawable.icon_one_redpacket);
                } else if (bean.getType() == 1) {
                    holder.imgRedPacket.setImageResource(R.drawable.icon_two_redpacket);
                } else if (bean.getType() == 2) {
                    holder.imgRedPacket.setImageResource(R.drawable.icon_three_redpacket);
                } else if (bean.getType() == 3) {
                    holder.imgRedPacket.setImageResource(R.drawable.icon_four_redpacket);
                }
            }
        } else {
            holder.imgRedPacket.setVisibility(View.GONE);
        }
        holder.textIndustry.setVisibility(View.VISIBLE);
        // A null user info leaves the industry and name blank and shows no privilege badge.
        holder.textIndustry.setText(bean.getUserInfo() == null ? "" : "— " + bean.getUserInfo().getProfession() + " —");
        // headUrl stays null when the user info or the avatar is missing, and loadImage receives
        // that null.
        String headUrl = null;
        if (bean.getUserInfo() != null && bean.getUserInfo().getAvatar() != null) {
            headUrl = bean.getUserInfo().getAvatar();
        }
        loadImage(context, holder.imageAvatar, headUrl);
        holder.textName.setText(bean.getUserInfo() == null ? "" : bean.getUserInfo().getNickname());
        // Privilege level 2 and level 1 each put a different badge to the right of the name. Every
        // other case clears the drawables, so a recycled row does not keep the previous user's
        // badge.
        if (bean.getUserInfo() != null && bean.getUserInfo().getPrivilegeLevel() == 2) {
            DrawableUtils.setCompoundDrawables(holder.textName, null, null, DrawableUtils.getDrawable(context, R.drawable.boss_signet_toll_icon), null);
        } else if (bean.getUserInfo() != null && bean.getUserInfo().getPrivilegeLevel() == 1) {
            DrawableUtils.setCompoundDrawables(holder.textName, null, null, DrawableUtils.getDrawable(context, R.drawable.boss_signet_free_icon), null);
        } else {
            DrawableUtils.setCompoundDrawables(holder.textName, null, null, null, null);
        }
        holder.textContent.setText(bean.getDesc());
        // The counters row is made visible on every bind. Each counter is a fixed prefix, a middle
        // dot and the number, e.g. a like count of 12 gives the prefix followed by " · 12".
        holder.relativeBottom.setVisibility(View.VISIBLE);
        holder.textAmusingSum.setText("有趣 · " + bean.getLikeNum());
        holder.textVapidnessSum.setText("无趣 · " + bean.getUnlikeNum());
        holder.textReadSum.setText("阅读 · " + bean.getReadNum());
        holder.textCommentSum.setText("留言 · " + bean.getCommentNum());
        // An empty or null video URL hides the video area. Otherwise the cover is loaded from the
        // video URL with a fixed suffix appended, e.g. .../a.mp4 becomes
        // .../a.mp4?vframe/jpg/offset/0.
        if (TextUtils.isEmpty(bean.getVideoUrl())) {
            holder.relativeVideo.setVisibility(View.GONE);
        } else {
            holder.relativeVideo.setVisibility(View.VISIBLE);
            loadImage(context, holder.imageVideo, bean.getVideoUrl() + "?vframe/jpg/offset/0");
            // A new listener is created on every bind and captures the final position. So a
            // recycled row always reports the position it currently shows, read from list
            // directly.
            holder.relativeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoListener != null) {
                        videoListener.onItemPartClick(v, position, list.get(position));
                    }
                }
            });
        }
        // Each PhotoInfo becomes one ImageInfo. The thumbnail URL is the image URL plus a
        // 300-by-300 suffix, and the big URL is the image URL unchanged. A new grid adapter is set
        // on every bind. A null or empty photo list hides the grid.
        List<PhotoInfo> photoInfos = bean.getPhotos();
        if (photoInfos != null && photoInfos.size() > 0) {
            holder.nineGridView.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
            for (PhotoInfo info : photoInfos) {
                ImageInfo image = new ImageInfo();
                image.setThumbnailUrl(info.getImgUrl() + "?imageView2/1/w/300/h/300");
                image.setBigImageUrl(info.getImgUrl());
                imageInfo.add(image);
            }
            holder.nineGridView.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
        } else {
            holder.nineGridView.setVisibility(View.GONE);
        }
        // The avatar listener is set again on every bind for the same reason as the video
        // listener. It passes the bean from getItem(position).
        holder.imageAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemPartClickListener != null) {
                    itemPartClickListener.onItemPartClick(v, position, getItem(position));
                }
            }
        });
        return convertView;
    }

    /**
     * The fields are left package-private so that the generated binder can assign them. They are
     * filled when the constructor calls ButterKnife.bind.
     */
    class ViewHolder {
        @Bind(R.id.relative_head)
        RelativeLayout relativeHead;
        @Bind(R.id.text_hot)
        TextView textHot;
        @Bind(R.id.image_avatar)
        ImageView imageAvatar;
        @Bind(R.id.img_red_packet)
        ImageView imgRedPacket;
        @Bind(R.id.text_industry)
        TextView textIndustry;
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.text_red_packet)
        TextView textRedPacket;
        @Bind(R.id.text_content)
        TextView textContent;
        @Bind(R.id.relative_video)
        RelativeLayout relativeVideo;
        @Bind(R.id.image_video)
        ImageView imageVideo;
        @Bind(R.id.nine_grid_view)
        NineGridView nineGridView;
        @Bind(R.id.relative_bottom)
        RelativeLayout relativeBottom;
        @Bind(R.id.text_amusing_sum)
        TextView textAmusingSum;
        @Bind(R.id.text_vapidness_sum)
        TextView textVapidnessSum;
        @Bind(R.id.text_read_num)
        TextView textReadSum;
        @Bind(R.id.text_comment_sum)
        TextView textCommentSum;
        @Bind(R.id.view_split_line)
        View viewSplitLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Loads imgUrl into imageView. The default avatar drawable is shown while the image loads and
     * if it fails, for avatars and video covers alike. DiskCacheStrategy.ALL caches both the
     * downloaded image and the resized result on disk.
     */
    private void loadImage(Context context, ImageView imageView, String imgUrl) {
        Glide.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.default_avatar_icon)
                .error(R.drawable.default_avatar_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

}
