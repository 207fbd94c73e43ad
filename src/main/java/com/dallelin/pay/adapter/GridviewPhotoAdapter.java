/*
 * Shows an album preview of up to four photos. When there are more than four, the fourth cell
 * shows an overflow count as text and does not load its image. Otherwise every cell loads its
 * photo. Cells are reused through a ViewHolder kept in the view's tag.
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
import com.dallelin.pay.network.entity.Photo;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/*********************************************
 * 相册适配器
 *********************************************/
public class GridviewPhotoAdapter extends BaseAdapter {
    private List<Photo.DataBean> photos;
    private LayoutInflater inflater = null;
    private Context context;

    public GridviewPhotoAdapter(Context context, ArrayList<Photo.DataBean> photos) {
        this.inflater = LayoutInflater.from(context);
        this.photos = photos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Caps the grid at four cells, so only positions 0 to 3 are ever bound.
        return photos.size()<=4?photos.size():4;
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 判断字符串是否非空
     */
    protected boolean isNotEmpty(String str) {
        if (str != null && !str.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Photo.DataBean communityService;
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        communityService = photos.get(position);
        if (communityService != null) {
            // With six photos, cells 0 to 2 load images and cell 3 reads "2+", because the count
            // is the list size minus 4. With exactly four photos, all four cells load images.
            if(photos.size()>4) {
                if(position == 3){
                    holder.tvMore.setVisibility(View.VISIBLE);
                    int more = photos.size()-4;
                    holder.tvMore.setText(more+"+");
                }else{
                    // The count is hidden again on every other cell because a recycled view may
                    // come from the fourth cell, where it was made visible.
                    holder.tvMore.setVisibility(View.GONE);
                    loadImage(communityService.getImgUrl(),holder.imgPhoto);
                }
            }else{
                holder.tvMore.setVisibility(View.GONE);
                loadImage(communityService.getImgUrl(),holder.imgPhoto);
            }
        }
        return convertView;
    }

    /**
     * Skips null or empty paths and leaves the image view untouched; otherwise passes the path to
     * ImageLoaderHelper with R.drawable.avatar.
     */
    private void loadImage(String path,ImageView v){
        if (isNotEmpty(path)) {
            ImageLoaderHelper.displayImage(R.drawable.avatar, v, path);
        }
    }

    static class ViewHolder {
        @Bind(R.id.img_photo)
        ImageView imgPhoto;
        @Bind(R.id.tv_more)
        TextView tvMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
