/*
 * Builds each account record row in code and fills it from a Transaction.DataBean: title and time
 * stacked on the left, amount on the right. ViewHolder.create makes the views once per row and
 * keeps references to them. getView stores the holder in the row's tag and refills the same views
 * whenever the row is recycled.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.network.entity.Transaction;

import java.util.List;
import java.util.Locale;

/**
 * Rows of account records: what the record is and when, with its amount on the right.
 */
public class TransactionListAdapter extends BaseListAdapter<Transaction.DataBean> {

    public TransactionListAdapter(Context context, List<Transaction.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // create must run before the holder's fields are read, because it is what sets them.
            convertView = holder.create(context);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Transaction.DataBean item = list.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getCreatedTime());
        // Two decimals with Locale.CHINA, so the decimal mark is a dot whatever the device locale;
        // 12.5 shows as 12.50.
        holder.tvAmount.setText(String.format(Locale.CHINA, "%.2f", item.getAmount()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvAmount;

        View create(Context context) {
            // 12dp of padding in pixels, from screen density.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            tvTitle = new TextView(context);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(15);
            tvTime = new TextView(context);
            tvTime.setTextColor(Color.GRAY);
            tvTime.setTextSize(12);
            texts.addView(tvTitle);
            texts.addView(tvTime);
            // Zero width with weight 1 gives the text column all the width left over after the
            // amount.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tvAmount = new TextView(context);
            tvAmount.setTextColor(Color.BLACK);
            tvAmount.setTextSize(16);
            row.addView(tvAmount);
            return row;
        }
    }
}
