/*
 * Fills information pool rows in a list view from the list passed to the constructor, recycling
 * rows with a ViewHolder kept in the row tag. A row can show a photo: getView chooses which URL to
 * load through checkVideoType and hands it to ImageLoaderHelper. checkVideoType looks only at the
 * text after the last dot of the file URL. Author name and badges come from the item's user info
 * when it is present.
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
import com.dallelin.pay.network.entity.InformationPoolList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class InformationPoolAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * The constructor swaps this for the caller's list itself, and a null list makes getCount
     * throw.
     */
    private List<InformationPoolList.DataBean> dataList = new ArrayList<InformationPoolList.DataBean>();

    public InformationPoolAdapter(Context context, List<InformationPoolList.DataBean> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Only a row without a recycled view is inflated and given a holder; a recycled row brings
        // its holder back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_information_pool, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InformationPoolList.DataBean model = dataList.get(position);
        if (model != null) {
            holder.tvTittle.setText(model.getTitle());
            holder.tvContent.setText(model.getAbstractContent());
            // The photo is made visible before the URL check because an earlier item may have
            // hidden it on this recycled row.
            holder.imgPhoto.setVisibility(View.VISIBLE);
            // A null or empty URL hides the photo; every other value goes on to
            // checkVideoType.
            if (model.getFileUrl() != null && !"".equals(model.getFileUrl())) {
                // For a URL that checkVideoType accepts, a fixed query suffix is appended and that
                // URL is loaded instead of the plain file URL. Any other URL is loaded as is, with
                // the same default drawable argument.
                if (checkVideoType(model.getFileUrl())) {
                    ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg, holder.imgPhoto,
                            model.getFileUrl() + "?vframe/jpg/offset/0");
                } else {
                    ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg, holder.imgPhoto,
                            model.getFileUrl());
                }
            } else {
                holder.imgPhoto.setVisibility(View.GONE);
            }

            holder.tvTime.setText(model.getPubDate());
            holder.tvCommentNumber.setText(model.getCommentNum() + "个趣友评论");
            // Cleared before the user info check so that a recycled row shows no badge when this
            // item has no user info.
            holder.imgPrivilegeLevel.setImageDrawable(null);
            holder.imgUserLevel.setImageDrawable(null);
            if (model.getUserInfo() != null) {
                holder.tvCompanyName.setText(model.getUserInfo().getNickname());
                // Levels 1 to 3 choose a badge and other values leave it empty. User level 1 or 2 works
                // the same way below.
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

    /**
     * Takes the text after the last dot, trimmed and lower-cased, and asks whether "mp4" contains
     * it. For example, "clip.MP4" gives "mp4" and true, and "pic.jpg" gives "jpg" and false. A
     * path with no dot is compared whole, and a null path throws, so callers check it first.
     */
    public static boolean checkVideoType(String filePath) {
        String fileType = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).trim()
                .toLowerCase();
        return "mp4".contains(fileType);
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
