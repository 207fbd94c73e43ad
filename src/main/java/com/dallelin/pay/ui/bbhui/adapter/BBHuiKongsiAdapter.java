/*
 * RecyclerView adapter that shows a list of strings as rows of the adapter_bbhui_kongsi layout and
 * reports taps on a row to an optional listener. The list size sets the row count, but
 * onBindViewHolder copies no string into the row views; it only attaches the click handler. Rows
 * reach their views through ViewHolder, whose fields ButterKnife fills when each holder is built.
 */
package com.dallelin.pay.ui.bbhui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;

import java.util.ArrayList;
import java.util.List;

public class BBHuiKongsiAdapter extends RecyclerView.Adapter<BBHuiKongsiAdapter.ViewHolder>{
    private List<String> dataList = null;
    private Context context;
    private LayoutInflater inflater;

    private BBHuiKongsiAdapter.ItemViewClickListener itemClickListener;

    public BBHuiKongsiAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        dataList = new ArrayList<>();
    }

    public List<String> getDataList() {
        return dataList;
    }

    /**
     * Keeps the given list itself, not a copy. Nothing here tells the RecyclerView that the data
     * changed.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setOnItemViewClickListener(BBHuiKongsiAdapter.ItemViewClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public BBHuiKongsiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_bbhui_kongsi, parent, false);
        return new BBHuiKongsiAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BBHuiKongsiAdapter.ViewHolder holder, final int position) {
        // No click handler is attached while no listener is set. The handler captures the position
        // at bind time and always passes null as the data argument.
        if(itemClickListener != null){
            //设置点击事件
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position, null);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.ll_item)
        LinearLayout llItem;
        @Bind(R.id.iv_banner)
        ImageView ivBanner;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_location_distance)
        TextView tvLocationDistance;
    }

    public interface ItemViewClickListener{
        public void onItemClick(View view, int position, Object data);
    }
}
