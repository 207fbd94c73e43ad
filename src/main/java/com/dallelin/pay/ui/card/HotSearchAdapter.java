/*
 * List adapter for hot-search strings, with one row per string. A holder kept in the view's tag
 * lets recycled rows skip the view lookups.
 */
package com.dallelin.pay.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;

public class HotSearchAdapter extends BaseListAdapter<String> {

    public HotSearchAdapter(Context context) {
        super(context);
    }


    /**
     * Inflates a row only when no recycled view is given, then writes the string at position into
     * the name text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView hold = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hot_search, null);
            hold = new HoldView(convertView);
            convertView.setTag(hold);
        } else {
            hold = (HoldView) convertView.getTag();
        }
        hold.textName.setText(list.get(position));
        return convertView;
    }

    /**
     * Binds both row views through ButterKnife in its constructor.
     */
    class HoldView {

        @Bind(R.id.image_status)
        ImageView imageStatus;
        @Bind(R.id.text_name)
        TextView textName;

        public HoldView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
