/*
 * Builds each address row in code and fills it from an AddressItem, then decides whether the mark
 * on the right shows and which image it uses. getView reuses a row through the ViewHolder kept in
 * its tag, so ViewHolder.create makes the views once per row and later calls only refill them.
 * setNoIcoMode switches the mark rule for every row and redraws the list at once.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.ui.activitys.ActivitysDetailActivity;

import java.util.List;

/**
 * Rows of delivery addresses: consignee and phone, then the full address. Normally only the
 * selected row shows a check mark; in no-icon (multi-select) mode every row shows its
 * selected / unselected mark.
 */
public class AddressListAdapter extends BaseListAdapter<ActivitysDetailActivity.AddressItem> {

    /**
     * False by default, so only selected rows show a mark.
     */
    private boolean noIcoMode = false;

    public AddressListAdapter(Context context, List<ActivitysDetailActivity.AddressItem> list) {
        super(context, list);
    }

    /**
     * Redraws at once so rows already on screen follow the new mark rule.
     */
    public void setNoIcoMode(boolean noIcoMode) {
        this.noIcoMode = noIcoMode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag; a new row gets its views and
        // holder made here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.create(context);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivitysDetailActivity.AddressItem item = list.get(position);
        // Null parts become empty strings, because concatenating null would print "null";
        // consignee "A" with no phone gives "A  ".
        holder.tvName.setText(text(item.getConsignee()) + "  " + text(item.getConsigneeCell()));
        // Province, city, district and street are joined with no separator between them.
        holder.tvAddress.setText(text(item.getProvince()) + text(item.getCity()) + text(item.getDistrict())
                + text(item.getAddress()));
        // In no-icon mode every row shows a mark, picked by isSelected. Otherwise only selected
        // rows show it, and INVISIBLE keeps the mark's space so the texts don't shift from row to
        // row.
        if (noIcoMode) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.ivSelect.setImageResource(item.isSelected() ? R.drawable.pay_type_select : R.drawable.pay_type_unselect);
        } else if (item.isSelected()) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.ivSelect.setImageResource(R.drawable.pay_type_select);
        } else {
            holder.ivSelect.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Maps null to an empty string for the concatenations above.
     */
    private String text(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvAddress;
        ImageView ivSelect;

        View create(Context context) {
            // 12dp turned into pixels by screen density; density 2.0 gives 24px of padding on each
            // side.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            tvName = new TextView(context);
            tvName.setTextColor(Color.BLACK);
            tvName.setTextSize(15);
            tvAddress = new TextView(context);
            tvAddress.setTextColor(Color.GRAY);
            tvAddress.setTextSize(13);
            texts.addView(tvName);
            texts.addView(tvAddress);
            // Zero width with weight 1 lets the text column take all the width the mark doesn't
            // use.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ivSelect = new ImageView(context);
            row.addView(ivSelect, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }
}
