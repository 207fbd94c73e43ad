/*
 * A RecyclerView adapter that shows local images from a list of file paths, each item with a
 * delete button. Each path is loaded through the shared Universal Image Loader instance with one
 * placeholder drawable used while loading, on failure and for an empty URI. Clicks on the delete
 * button go to an optional listener together with the bound position and holder.
 */
package com.dallelin.pay.ui.release;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setList is called.
     */
    private List<String> images = new ArrayList<String>();
    private BaseListAdapter.OnItemPartClickListener itemClickListener;
    private LayoutInflater inflater;
    private Context context;

    public ImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemPartClickListener(BaseListAdapter.OnItemPartClickListener listener) {
        itemClickListener = listener;
    }

    public void setList(List<String> images) {
        // Keeps the caller's list reference and does not notify the adapter, so the caller must
        // trigger a refresh after changing it.
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_image, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new options object is built on every bind; all three states share the same
        // placeholder.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.image_loader_default_bg)
                .showImageForEmptyUri(R.drawable.image_loader_default_bg)
                .showImageOnLoading(R.drawable.image_loader_default_bg)
                .build();
        ImageLoader.getInstance().displayImage("file://" + images.get(position), holder.itemGridImage, options);

        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; with no listener set, the click
                // does nothing.
                if (itemClickListener != null)
                    itemClickListener.onItemPartClick(v, position, holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_grid_image)
        ImageView itemGridImage;
        @Bind(R.id.image_delete)
        ImageView imageDelete;

        public ViewHolder(View convertView) {
            super(convertView);
            // Fills itemGridImage and imageDelete from the @Bind ids in this item view.
            ButterKnife.bind(this, convertView);
        }
    }
}
