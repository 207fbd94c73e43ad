/*
 * Shows favorite entries in a swipe-menu RecyclerView. onCreateContentView inflates the row, and
 * onCompatCreateViewHolder wraps it in a DefaultViewHolder. onBindViewHolder fills the name,
 * gender icon, privilege badge, time and description from the item at that position. Row clicks
 * are forwarded to an optional listener together with the position and the item.
 */
package com.dallelin.pay.ui.my;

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
import com.dallelin.pay.network.entity.CollectList;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class MyCollectAdapter extends SwipeMenuAdapter<MyCollectAdapter.DefaultViewHolder> {

    private List<CollectList.DataBean> list;
    private BaseListAdapter.OnItemPartClickListener onItemClickListener;

    public MyCollectAdapter(List<CollectList.DataBean> list) {
        this.list = list;
    }

    public List<CollectList.DataBean> getList() {
        return list;
    }

    /**
     * Only swaps the reference; it does not notify the adapter, so the caller must refresh the
     * RecyclerView afterwards.
     */
    public void setList(List<CollectList.DataBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(BaseListAdapter.OnItemPartClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound until a list is set.
        return null == list ? 0 : list.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        CollectList.DataBean dataBean = list.get(position);
        holder.textName.setText(dataBean.getNickname());
        // Gender 0 hides the icon, and 1 and 2 pick the male and female drawables; other values
        // change nothing on this holder.
        if (0 == dataBean.getGender()) {
            holder.imageSex.setVisibility(View.GONE);
        } else if (1 == dataBean.getGender()) {
            holder.imageSex.setVisibility(View.VISIBLE);
            holder.imageSex.setImageResource(R.drawable.icon_sex_male);
        } else if (2 == dataBean.getGender()) {
            holder.imageSex.setVisibility(View.VISIBLE);
            holder.imageSex.setImageResource(R.drawable.icon_sex_female);
        }
        // Unlike gender, privilege level has a catch-all: 0 hides the badge, 1 shows the free icon
        // and any other value shows the toll icon.
        if (0 == dataBean.getPrivilegeLevel()) {
            holder.imageBoss.setVisibility(View.GONE);
        } else if (1 == dataBean.getPrivilegeLevel()) {
            holder.imageBoss.setVisibility(View.VISIBLE);
            holder.imageBoss.setImageResource(R.drawable.boss_signet_free_icon);
        } else {
            holder.imageBoss.setVisibility(View.VISIBLE);
            holder.imageBoss.setImageResource(R.drawable.boss_signet_toll_icon);
        }
        holder.textAddTime.setText(dataBean.getCreatedTime());
        holder.textContent.setText(dataBean.getDesc());
        // The click uses the position captured at bind time to look up the item in list; with no
        // listener set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemPartClick(view, position, list.get(position));
                }
            }
        });
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.image_sex)
        ImageView imageSex;
        @Bind(R.id.image_boss)
        ImageView imageBoss;
        @Bind(R.id.text_add_time)
        TextView textAddTime;
        @Bind(R.id.text_content)
        TextView textContent;

        /**
         * Binding in the constructor means every holder has its view fields filled before
         * onBindViewHolder uses them.
         */
        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
