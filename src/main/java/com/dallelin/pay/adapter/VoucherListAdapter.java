package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.network.entity.CardCoupons;

import java.util.List;

/**
 * Rows of the user's vouchers: the shop, what the voucher offers and where the shop is.
 */
public class VoucherListAdapter extends BaseListAdapter<CardCoupons.DataBean> {

    public VoucherListAdapter(Context context, List<CardCoupons.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            holder = new ViewHolder();
            holder.tvShopName = new TextView(context);
            holder.tvShopName.setTextColor(Color.BLACK);
            holder.tvShopName.setTextSize(16);
            holder.tvDesc = new TextView(context);
            holder.tvDesc.setTextColor(Color.DKGRAY);
            holder.tvDesc.setTextSize(14);
            holder.tvAddress = new TextView(context);
            holder.tvAddress.setTextColor(Color.GRAY);
            holder.tvAddress.setTextSize(12);
            row.addView(holder.tvShopName);
            row.addView(holder.tvDesc);
            row.addView(holder.tvAddress);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CardCoupons.DataBean coupon = list.get(position);
        holder.tvShopName.setText(coupon.getShopName());
        holder.tvDesc.setText(coupon.getCouponDesc());
        holder.tvAddress.setText(coupon.getShopAddress());
        return convertView;
    }

    static class ViewHolder {
        TextView tvShopName;
        TextView tvDesc;
        TextView tvAddress;
    }
}
