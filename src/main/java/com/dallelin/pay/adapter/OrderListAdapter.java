/*
 * Shows OrderList entries as rows, each with a thumbnail, title, price, quantity, total and two
 * action views. Taps are forwarded to the OrderListFragment.OrderActionListener set through
 * setOrderItemClickListener. The view action calls onViewOrder and the pay action calls
 * onPayOrder, each with that row's entity. getList and setList expose the backing OrderList.
 * setList only swaps the reference, so rows change after the next notifyDataSetChanged. Rows are
 * recycled through a ViewHolder stored in the view tag.
 */
package com.dallelin.pay.adapter;

import android.app.Activity;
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
import com.dallelin.pay.network.entity.OrderList;
import com.dallelin.pay.ui.cards.OrderListFragment;
import com.dallelin.pay.view.ImageLoaderHelper;

public class OrderListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    private OrderList orderList;

    private Context context;
    /**
     * May stay null; both click handlers then ignore taps.
     */
    private OrderListFragment.OrderActionListener itemClickListener;

    public void setOrderItemClickListener(OrderListFragment.OrderActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OrderListAdapter(Activity context, OrderList list) {
        inflater = LayoutInflater.from(context);
        orderList = list;
        this.context = context;
    }

    public OrderList getList() {
        return orderList;
    }

    public void setList(OrderList orderList) {
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        // Returns 0 when the list or its data is null, which also keeps getView from being called
        // for any position.
        return orderList != null && orderList.getData() != null ? orderList.getData().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return orderList != null && orderList.getData() != null ? orderList.getData().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Has no null guard, which holds because the ListView only asks for positions below
        // getCount, and getCount is 0 when the data is missing.
        final OrderList.DataEntity entity = (OrderList.DataEntity) orderList.getData().get(position);
        holder.mTitle.setText(entity.getTitle());
        // Concatenating with "" passes a String, so setText shows the numeric value as text.
        holder.mPrice.setText(entity.getPrice() + "");
        holder.mTotal.setText(entity.getTotal_amount() + "");
        holder.mNum.setText(entity.getQuantity() + "");
        // Status 0 marks the pay view selected, and any other status clears it. The clearing is
        // needed because a recycled row carries the previous row's selected state.
        if (entity.getStatus() == 0) {
            holder.mPay.setSelected(true);
        } else {
            holder.mPay.setSelected(false);
        }

        String userIcon = entity.getThumbnail();
        // The thumbnail is only loaded when its URL is non-null; otherwise the view keeps its
        // current image.
        if (holder.mUserIcon != null && userIcon != null) {
            ImageLoaderHelper.displayImage(R.drawable.user_icon, holder.mUserIcon, userIcon);
        }

        holder.mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The entity is captured per bind, so the callback receives this row's order even after
        // the view is reused.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onViewOrder(entity);
                }
            }
        });

        // Sets the pay view's click listener to forward the row's entity to onPayOrder.
        holder.mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPayOrder(entity);
                }
            }
        });
        return convertView;
    }


    /**
     * Filled by the generated ViewBinder through ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.user_icon)
        ImageView mUserIcon;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.price_txt)
        TextView mPriceTxt;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.num_txt)
        TextView mNumTxt;
        @Bind(R.id.num)
        TextView mNum;
        @Bind(R.id.total_txt)
        TextView mTotalTxt;
        @Bind(R.id.total)
        TextView mTotal;
        @Bind(R.id.div)
        View mDiv;
        @Bind(R.id.view)
        TextView mView;
        @Bind(R.id.pay)
        TextView mPay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
