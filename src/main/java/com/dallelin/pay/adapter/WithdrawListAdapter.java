/*
 * Builds each withdrawal row in code on first use: the time on the left takes the spare width and
 * the amount sits on the right. The views are kept in a ViewHolder stored in the row's tag. A
 * recycled row is therefore only refilled with the note's time and amount.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.network.entity.WithdrawList;

import java.util.List;
import java.util.Locale;

/**
 * Rows of withdrawals: when each was made and its amount.
 */
public class WithdrawListAdapter extends BaseListAdapter<WithdrawList.DataEntity.WithdrawCashNote> {

    public WithdrawListAdapter(Context context, List<WithdrawList.DataEntity.WithdrawCashNote> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // 12dp in pixels; density 3 gives 36px of padding.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            holder.tvTime = new TextView(context);
            holder.tvTime.setTextColor(Color.GRAY);
            holder.tvTime.setTextSize(14);
            // Zero width with weight 1 pushes the amount to the right edge.
            row.addView(holder.tvTime, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.tvAmount = new TextView(context);
            holder.tvAmount.setTextColor(Color.BLACK);
            holder.tvAmount.setTextSize(16);
            row.addView(holder.tvAmount);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WithdrawList.DataEntity.WithdrawCashNote note = list.get(position);
        // The time is shown as the raw string from the note, with no formatting.
        holder.tvTime.setText(note.getCreatedTime());
        // Two decimals in Locale.CHINA, so the decimal mark is a dot; 100 shows as 100.00.
        holder.tvAmount.setText(String.format(Locale.CHINA, "%.2f", note.getAmount()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTime;
        TextView tvAmount;
    }
}
