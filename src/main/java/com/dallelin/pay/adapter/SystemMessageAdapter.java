package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.network.entity.SystemMessage;
import com.dallelin.pay.util.DateUtils;

import java.util.List;

/**
 * Rows of system messages: title, content and the date it was sent.
 */
public class SystemMessageAdapter extends BaseListAdapter<SystemMessage.DataBean> {

    public SystemMessageAdapter(Context context, List<SystemMessage.DataBean> list) {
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
            holder.tvTitle = new TextView(context);
            holder.tvTitle.setTextColor(Color.BLACK);
            holder.tvTitle.setTextSize(15);
            holder.tvContent = new TextView(context);
            holder.tvContent.setTextColor(Color.DKGRAY);
            holder.tvContent.setTextSize(13);
            holder.tvTime = new TextView(context);
            holder.tvTime.setTextColor(Color.GRAY);
            holder.tvTime.setTextSize(12);
            row.addView(holder.tvTitle);
            row.addView(holder.tvContent);
            row.addView(holder.tvTime);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SystemMessage.DataBean item = list.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(DateUtils.getTimeYMD(item.getCreatedTime()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
    }
}
