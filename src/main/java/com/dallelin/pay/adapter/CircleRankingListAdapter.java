/*
 * Feeds a RecyclerView with ranking entries, each row showing a nickname and an avatar. Rows are
 * inflated in onCreateViewHolder and filled in onBindViewHolder from the list entry at the
 * position. An optional OnItemPartClickListener, set before binding, is told of avatar taps along
 * with the position and the entry.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.CircleRankingList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 群排行列表适配器
 */
public class CircleRankingListAdapter extends RecyclerView.Adapter<CircleRankingListAdapter.ViewHolder> {
    private BaseListAdapter.OnItemPartClickListener onItemPartClickListener;
    private List<CircleRankingList.DataBean> list = null;
    private LayoutInflater inflater;

    public CircleRankingListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public List<CircleRankingList.DataBean> getList() {
        return list;
    }

    /**
     * Replaces the held list by reference without notifying the RecyclerView, so the caller has to
     * signal the change. A null list makes getItemCount throw.
     */
    public void setList(List<CircleRankingList.DataBean> list) {
        this.list = list;
    }

    public void setOnItemPartClickListener(BaseListAdapter.OnItemPartClickListener onItemPartClickListener) {
        this.onItemPartClickListener = onItemPartClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params and leaves attaching the row to the RecyclerView.
        View view = inflater.inflate(R.layout.item_circle_ranking_list, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CircleRankingList.DataBean item = list.get(position);
        holder.tv_name.setText(item.getNickname());
        String avatarUrl = item.getAvatar();
        // A null avatar URL loads the placeholder, replacing whatever avatar the recycled holder
        // last showed.
        if (holder.iv_avatar != null && avatarUrl != null)
            ImageLoaderHelper.displayImage(R.drawable.avatar, holder.iv_avatar, avatarUrl);
        else
            ImageLoaderHelper.displayImage(R.drawable.avatar, holder.iv_avatar, null);
        // The position is copied into a final local for the callback. The callback reports the
        // position as it was at bind time until the row is bound again.
        final int pos = position;
        // Without a listener, no click handler is set during this bind.
        if (this.onItemPartClickListener != null) {
            //设置当前item在被点击时的回调
            holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //pos当前点击的position
                    onItemPartClickListener.onItemPartClick(view, pos, item);
                }
            });
        }
    }

    /**
     * Holds the avatar and name views, found by ButterKnife when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_avatar)
        ImageView iv_avatar;
        @Bind(R.id.text_name)
        TextView tv_name;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
