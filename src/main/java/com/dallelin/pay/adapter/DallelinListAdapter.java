/*
 * Renders the red-packet feed from a MoneyPacketList, where each row is either a bare red-eggs
 * image or a full card. The card has an author, time, text, optional photo, counters and a status
 * corner. getView inflates only item_dallelin and reuses its ViewHolder2 from the view tag, then
 * switches on the entry's type to decide which part is visible. Tapping the photo goes through
 * PhotoClickListener, which starts BigPictureActivity with the resolved image url.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.network.entity.MoneyPacketList;
import com.dallelin.pay.ui.dallelin.BigPictureActivity;
import com.dallelin.pay.view.ImageLoaderHelper;

/**
 * Every row uses item_dallelin. Types 3 and 4 show only the red-eggs image, and all other types
 * show the full card.
 */
public class DallelinListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private MoneyPacketList moneyPacketList;
    /**
     * Values returned by getItemViewType; getViewTypeCount reports 2 to match these two.
     */
    final int viewTypeRedEggs = 0;
    final int viewTypeNormal = 1;
    Context context;
    private int datas;

    /**
     * The MoneyPacketList is held by reference, and the context is kept so PhotoClickListener can
     * start BigPictureActivity.
     */
    public DallelinListAdapter(Context context, MoneyPacketList moneyPacketList) {
        inflater = LayoutInflater.from(context);
        this.moneyPacketList = moneyPacketList;
        this.context = context;
    }

    public void setDatas(int moneyPacketList) {
        this.datas = moneyPacketList;
    }

    @Override
    public int getCount() {
        // Counts through moneyPacketList.size() once the data list exists; a null wrapper or null
        // data yields zero rows.
        if (moneyPacketList != null && moneyPacketList.getData() != null) {
            return moneyPacketList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (moneyPacketList != null && moneyPacketList.getData() != null) {
            return moneyPacketList.getData().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by row position, not by entry type: positions 3 and 4 get
        // viewTypeRedEggs and every other position gets viewTypeNormal. For example, position 0
        // returns 1 and position 3 returns 0.
        int type = viewTypeRedEggs;
        switch (position) {
            case 3:
                break;
            case 4:
                break;
            default:
                type = viewTypeNormal;
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must be at least the number of distinct values getItemViewType returns, because ListView
        // keeps recycled views per type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // the result is not used; every row is built from item_dallelin
        getItemViewType(moneyPacketList.getData().get(position).getType());

        ViewHolder2 viewHolder2;
        // New rows are inflated once and keep their holder as the tag; a recycled row hands back
        // that holder, whose views still show the last entry drawn into them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dallelin, null);
            viewHolder2 = new ViewHolder2(convertView);
            convertView.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }
        MoneyPacketList.DataEntity data = moneyPacketList.getData().get(position);
        // A null entry skips all updates, and the row is returned as it was.
        if (data != null) {
            MoneyPacketList.DataEntity.UserInfoEntity user_info = data.getUser_info();
            // Both branches set the visibility of both imgRedEggs and lyRed, because a recycled
            // row may arrive from the other branch with the opposite setting.
            switch (data.getType()) {
                case 3:
                case 4:
                    viewHolder2.imgRedEggs.setVisibility(View.VISIBLE);
                    viewHolder2.lyRed.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder2.imgRedEggs.setVisibility(View.GONE);
                    viewHolder2.lyRed.setVisibility(View.VISIBLE);

                    // Without user_info the nickname is cleared to empty text and the avatar is
                    // reset to the default icon.
                    String nickName = "";
                    String avatarurl = "";
                    ImageLoaderHelper.displayRoundImage(R.drawable.user_icon, viewHolder2.imgAvatar, null);
                    if (user_info != null) {
                        nickName = user_info.getNickname();
                        avatarurl = user_info.getAvatar();
                        // A null avatar url leaves the default icon set above in place.
                        if ((viewHolder2.imgAvatar != null) && (avatarurl != null)) {

                            //地址如果不是网络就拼接静态路径
                            if (!StringUtil.isHttpUrl(avatarurl)) {
                                avatarurl = AppConfig.baseUrl + avatarurl;
                            }

                            // This runs after the reset above, so the url image is requested over
                            // the cleared avatar of a recycled row.
                            ImageLoaderHelper.displayRoundImage(R.drawable.user_icon, viewHolder2.imgAvatar, avatarurl);

                        }
                    }
                    viewHolder2.tvNickname.setText(nickName);
                    viewHolder2.tvContent.setText(data.getDesc());
                    viewHolder2.tvTime.setText(DateUtils.getTimeYRSF(data.getCreated_time()));
                    // Each count is prefixed with two spaces, and the concatenation turns the
                    // value into text for setText.
                    viewHolder2.tvZambiaAsh.setText("  " + data.getLikeNum());
                    viewHolder2.tvZambianoAsh.setText("  " + data.getUnlikeNum());
                    viewHolder2.tvCommentAsh.setText("  " + data.getCommentNum());

                    // Only status 0 maps to red_right_horn; for example, status 1 or 2 both get
                    // rsh_right_horn.
                    if (data.getStatus() == 0) {
                        viewHolder2.imgRightBg.setImageResource(R.drawable.red_right_horn);
                    } else {
                        viewHolder2.imgRightBg.setImageResource(R.drawable.rsh_right_horn);
                    }

                    //如果图片路径没有
                    String imageurl = data.getImageurl();
                    // The literal text "null" is treated as missing too, so such a value hides the
                    // photo area instead of requesting an image at that path.
                    if ("null".equals(imageurl) || ((imageurl) == null)) {
                        viewHolder2.llPhoto.setVisibility(View.GONE);
                    } else {
                        viewHolder2.llPhoto.setVisibility(View.VISIBLE);
                        // imageurl is already known to be non-null in this branch, so only the
                        // holder's view is really being checked.
                        if ((viewHolder2.imgPhoto != null) && (imageurl != null)) {
                            //地址如果不是网络就拼接静态路径
                            if (!StringUtil.isHttpUrl(imageurl)) {
                                imageurl = AppConfig.baseUrl + imageurl;
                            }
                            ImageLoaderHelper.displayImage(R.drawable.user_icon, viewHolder2.imgPhoto, imageurl);

                        }
                    }
                    // A new listener is attached on every bind and replaces the previous one, so a
                    // recycled photo view opens the entry it now shows.
                    viewHolder2.imgPhoto.setOnClickListener(new PhotoClickListener(this,data));
                    break;
            }


        }


        return convertView;
    }


    static class ViewHolder2 {
        @Bind(R.id.img_avatar)
        ImageView imgAvatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.img_photo)
        ImageView imgPhoto;
        @Bind(R.id.ll_photo)
        LinearLayout llPhoto;
        @Bind(R.id.tv_zambia_ash)
        TextView tvZambiaAsh;
        @Bind(R.id.tv_zambiano_ash)
        TextView tvZambianoAsh;
        @Bind(R.id.tv_comment_ash)
        TextView tvCommentAsh;
        @Bind(R.id.img_right_bg)
        ImageView imgRightBg;
        @Bind(R.id.img_red_eggs)
        ImageView imgRedEggs;
        @Bind(R.id.ly_red)
        LinearLayout lyRed;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder1 {
        @Bind(R.id.img_red_eggs)
        ImageView imgRedEggs;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A tapped photo opens large; relative paths are resolved against the server as on the row.
     */
    static class PhotoClickListener implements View.OnClickListener {
        /**
         * Kept only to reach the adapter's context when starting the activity.
         */
        private final DallelinListAdapter adapter;
        /**
         * Captured at bind time, so a click uses the entry that was shown when the listener was
         * set.
         */
        private final MoneyPacketList.DataEntity data;

        PhotoClickListener(DallelinListAdapter adapter, MoneyPacketList.DataEntity data) {
            this.adapter = adapter;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            String imageurl = data.getImageurl();
            // Uses the same test as the row: a null url or the text "null" means no photo, so
            // nothing opens.
            if (imageurl == null || "null".equals(imageurl)) return;
            if (!StringUtil.isHttpUrl(imageurl)) {
                imageurl = AppConfig.baseUrl + imageurl;
            }
            Intent intent = new Intent(adapter.context, BigPictureActivity.class);
            // The url travels under the key "imgUrl", and the receiving screen has to read the
            // same key.
            intent.putExtra("imgUrl", imageurl);
            adapter.context.startActivity(intent);
        }
    }
}
