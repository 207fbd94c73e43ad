/*
 * Shows each ChannelItem's value as one text row in a RecyclerView, colouring the row at
 * selectItem with the highlight colour and every other row with the plain text colour. A click on
 * a row's text goes to the registered OnItemClickListener together with its position and item. The
 * adapter never changes the selection itself, so the listener or another caller has to call
 * setSelectItem, which rebinds all rows.
 */
package com.dallelin.pay.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.homepage.bean.ChannelItem;

import java.util.List;

/**
 * 副导航栏适配器
 */
public class ViceNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context = null;
    private List<ChannelItem> list = null;
    private LayoutInflater inflater = null;
    private OnItemClickListener itemClickListener = null;

    /**
     * With -1, every row stays in the plain colour until setSelectItem is called.
     */
    private int selectItem = -1;
    public ViceNavigationAdapter(Context context, List<ChannelItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setSelectItem(int selectItem){
        this.selectItem=selectItem;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return selectItem;
    }

    public List<ChannelItem> getList() {
        return list;
    }

    public void setList(List<ChannelItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_vice_navigation_bar, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textView.setText(list.get(position).getValue());
        // Both branches set a colour because holders are recycled; a holder last bound as selected
        // would otherwise keep the highlight.
        if (position==selectItem){
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.top_bg_color));
        }else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_color_2b2b2b));
        }
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; when none is set, a click does nothing.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, position, list.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView = null;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, ChannelItem item);
    }
}
