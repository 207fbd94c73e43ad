/*
 * Feeds ranking entries into a RecyclerView row by row. Each row shows an avatar, a nickname, and
 * either the trust value or the amount, chosen once for the whole list by the constructor flag.
 * The list starts empty and setList replaces it wholesale, but setList does not call
 * notifyDataSetChanged, so the caller must. An optional part-click listener is attached to each
 * row's avatar as the row is bound, and it receives the position and the entry.
 */
package com.dallelin.pay.ui.card;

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
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.network.CardRankingList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :今日排行榜adapter
 */

public class TodayRankingListAdapter extends RecyclerView.Adapter<TodayRankingListAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so outside changes to it show up in getItemCount
     * and in binding.
     */
    private List<CardRankingList.DataBean> list = null;
    private Context context;
    private LayoutInflater inflater;
    /**
     * True shows "靠谱值:" plus getTrustValue in the earning text; false shows "靠谱券:" plus getAmount.
     */
    boolean showTrustValue = false;
    private BaseListAdapter.OnItemPartClickListener itemPartClickListener;

    public TodayRankingListAdapter(Context context, boolean showTrustValue) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.showTrustValue = showTrustValue;
        list = new ArrayList<>();
    }

    public List<CardRankingList.DataBean> getList() {
        return list;
    }

    public void setList(List<CardRankingList.DataBean> list) {
        this.list = list;
    }

    /**
     * Only rows bound after this call get the avatar click handler; rows already on screen keep
     * what they had until they are rebound.
     */
    public void setOnItemPartClickListener(BaseListAdapter.OnItemPartClickListener listener) {
        this.itemPartClickListener = listener;
    }

    /**
     * 排行榜Adapter的ViewHolder 控件有：头像、名字、靠谱值或靠谱券
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_avatar)
        ImageView imageAvatar;
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.text_earning)
        TextView textEarning;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 为每个Item 创建外层的itemView对象及其ViewHolder
     *
     * @param parent   RecyclerView容器对象
     * @param viewType item类型
     * @return 可用于填充每个Item所需的数据
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView adds the row itself, while parent still
        // supplies layout params for the inflated root.
        View itemView = inflater.inflate(R.layout.item_today_ranking_list, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * 为每个Item 中的控件 指定操作逻辑
     *
     * @param holder   通过position获取的ViewHolder对象
     * @param position Item对应在数据源集合中的索引位置
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CardRankingList.DataBean item = list.get(position);
        // 设置参数
        holder.textName.setText(item.getNickname());
        if (showTrustValue) {
            holder.textEarning.setText("靠谱值:" + item.getTrustValue());
        } else {
            holder.textEarning.setText("靠谱券:" + item.getAmount());
        }

        final String avatar = item.getAvatar();
        // A null avatar shows the placeholder, so a recycled holder does not keep the previous
        // row's image.
        if (holder.imageAvatar != null && avatar != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.imageAvatar, avatar);
        } else {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, holder.imageAvatar, null);
        }
        // The handler captures this bind's position and entry, so a click reports the values from
        // the most recent bind of this holder.
        if (itemPartClickListener != null)
            holder.imageAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemPartClickListener.onItemPartClick(v, position, item);
                }
            });
    }
}
