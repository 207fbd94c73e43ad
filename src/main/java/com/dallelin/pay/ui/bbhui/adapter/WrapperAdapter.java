/*
 * Wraps a BaseRecyclerAdapter and appends one footer row after its items, whose text shows whether
 * all data is loaded or more is loading. Positions below the inner count go unchanged to the inner
 * adapter, and the footer always sits at the position equal to the inner count. An empty inner
 * adapter shows no footer. The observer registered in the constructor relays inner changes, adding
 * or removing the footer when the list becomes non-empty or empty.
 */
package com.dallelin.pay.ui.bbhui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallelin.pay.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * Shows the rows of a BaseRecyclerAdapter followed by a full-width footer telling whether more
 * rows are loading or there are none left.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The inner adapter must never use Integer.MAX_VALUE as its own view type, or its rows would
     * be taken for the footer.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final BaseRecyclerAdapter adapter;

    public WrapperAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // If the inserted count equals the new inner count, the list was empty before, so
                // the footer appears too. Inserting 10 rows into an empty list reports 11, taking
                // the wrapper from 0 to 11.
                notifyItemRangeInserted(positionStart, adapter.getItemCount() == itemCount ? itemCount + 1 : itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // When the inner list is now empty the footer goes as well: removing all 5 rows
                // reports 6, taking the wrapper from 6 to 0.
                notifyItemRangeRemoved(positionStart, adapter.getItemCount() == 0 ? itemCount + 1 : itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            // 12dp converted to pixels, e.g. 24px at density 2.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.GRAY);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes the footer cover every column in a staggered grid.
            params.setFullSpan(true);
            footer.setLayoutParams(params);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            TextView footer = (TextView) holder.itemView;
            // The no-more-data text wins when both flags are set. With neither flag set, the
            // footer is blank but still takes up its padding.
            if (adapter.isNoMoreData()) {
                footer.setText("没有更多数据了");
            } else if (adapter.isLoading()) {
                footer.setText("正在加载...");
            } else {
                footer.setText("");
            }
            return;
        }
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        adapter.onAttachedToRecyclerView(recyclerView);
    }
}
