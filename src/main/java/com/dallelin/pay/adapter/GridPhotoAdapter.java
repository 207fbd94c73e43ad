/*
 * Feeds a photo grid from a list of Photo.DataBean, one cell per entry, and reuses cell views
 * through a ViewHolder stored in each view's tag. A flag set by setBoolean switches cells between
 * viewing and editing. While editing, the last entry is drawn as an add button and every other
 * cell shows its photo with a delete icon. Taps on the add or delete icon go to separately
 * registered listeners, along with the cell view, its position and its bean.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.Photo;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/*********************************************
 * 照片网格适配器
 *********************************************/
public class GridPhotoAdapter extends BaseAdapter {
    /**
     * Kept by reference as given to the constructor, so changes the caller makes show up after
     * notifyDataSetChanged; in edit mode its last element stands for the add cell.
     */
    private List<Photo.DataBean> photos;
    private LayoutInflater inflater = null;
    private OnItemPartClickListener deleteListener;
    private OnItemPartClickListener addListener;
    /**
     * False by default, so cells start in viewing mode with no add or delete icons.
     */
    private boolean editMode = false;
    private Context context;

    /**
     * Callback for a tap on one part of a cell; obj is that cell's Photo.DataBean.
     */
    public interface OnItemPartClickListener {
        public void onItemPartClick(View itemView, int position, Object obj);
    }

    public GridPhotoAdapter(Context context, ArrayList<Photo.DataBean> photos) {
        this.inflater = LayoutInflater.from(context);
        this.photos = photos;
        this.context = context;
    }

    /**
     * Only stores the flag; cells already on screen keep their old icons until getView runs for
     * them again, for example after notifyDataSetChanged.
     */
    public void setBoolean(boolean editMode){
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public OnItemPartClickListener getDelete() {
        return deleteListener;
    }

    public void setDelete(OnItemPartClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public OnItemPartClickListener getAdd() {
        return addListener;
    }

    public void setAdd(OnItemPartClickListener addListener) {
        this.addListener = addListener;
    }

    /**
     * 判断字符串是否非空
     */
    protected boolean isNotEmpty(String str) {
        // True only for a non-null, non-empty string; a string of just a space still counts as
        // non-empty.
        if (str != null && !str.equals("")) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        ViewHolder holder;
        // A view is inflated only when no recycled view is offered; either way the holder lives in
        // the view's tag, so each cell view keeps exactly one holder.
        if (convertView == null) {
            view = inflater.inflate(R.layout.it_photo, null);
            holder = new ViewHolder(view);
            convertView = view;
            convertView.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // A null bean skips all binding, so a recycled cell keeps the icons and listeners from the
        // entry it showed before.
        final Photo.DataBean bean = photos.get(position);
        if (bean != null) {
            if(editMode){
                // With three entries in edit mode, position 2 becomes the add cell and positions 0
                // and 1 show their photo with a delete icon.
                if(position == photos.size()-1){
                    holder.imgAdd.setVisibility(View.VISIBLE);
                    holder.rlImgPhoto.setVisibility(View.GONE);
                    holder.imgDelete.setVisibility(View.GONE);
                }else{
                    holder.imgAdd.setVisibility(View.GONE);
                    holder.rlImgPhoto.setVisibility(View.VISIBLE);
                    holder.imgDelete.setVisibility(View.VISIBLE);
                }
            }else{
                holder.imgAdd.setVisibility(View.GONE);
                holder.rlImgPhoto.setVisibility(View.VISIBLE);
                // Edit mode sets the delete icon's visibility for each row above.
                holder.imgDelete.setVisibility(View.GONE);
            }
            // Loading is skipped for a null or empty URL; otherwise the URL goes to
            // ImageLoaderHelper together with R.drawable.avatar.
            if (isNotEmpty(bean.getImgUrl())) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, holder.imgPhoto, bean.getImgUrl());
            }
            // Listeners are attached again on every bind so the captured position and bean match
            // the current cell. Both listener fields are checked at tap time, so they can be set
            // after the grid is already shown.
            holder.imgAdd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (addListener != null) {
                        // Passes the whole cell view, not the tapped icon.
                        addListener.onItemPartClick(view, position, bean);
                    }
                }
            });
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onItemPartClick(view, position, bean);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_add)
        ImageView imgAdd;
        @Bind(R.id.img_delete)
        ImageView imgDelete;
        @Bind(R.id.img_photo)
        ImageView imgPhoto;
        @Bind(R.id.rl_img_photo)
        RelativeLayout rlImgPhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
