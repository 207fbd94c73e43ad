package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.network.entity.Accomplishments;

import java.util.List;

/**
 * Rows of the user's accomplishments: name and description.
 */
public class AccomplishmentsAdapter extends BaseListAdapter<Accomplishments.DataBean> {

    public AccomplishmentsAdapter(Context context, List<Accomplishments.DataBean> list) {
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
            holder.tvName = new TextView(context);
            holder.tvName.setTextColor(Color.BLACK);
            holder.tvName.setTextSize(16);
            holder.tvDesc = new TextView(context);
            holder.tvDesc.setTextColor(Color.GRAY);
            holder.tvDesc.setTextSize(13);
            row.addView(holder.tvName);
            row.addView(holder.tvDesc);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Accomplishments.DataBean item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvDesc.setText(item.getDesc());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvDesc;
    }
}
