/*
 * Shows a list of strings, one per row, each in the text_item view of item_filter_popup. The
 * inflater and list fields come from BaseListAdapter. getView reuses a recycled row through the
 * HoldView kept in its tag.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class FilterPopupAdapter extends BaseListAdapter<String> {
    public FilterPopupAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView=null;
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_filter_popup, null);
            holdView = new HoldView(convertView);
            convertView.setTag(holdView);
        }else {
            holdView = (HoldView) convertView.getTag();
        }
        // The string is read from the inherited list on every bind, so a recycled row always shows
        // the item at its current position.
        holdView.textItem.setText(list.get(position));
        return convertView;
    }
    /**
     * HoldView is an inner, non-static class, so each instance also holds a reference to its
     * adapter.
     */
    class HoldView{
        @Bind(R.id.text_item)
        TextView textItem;
        public HoldView(View targetView){
            ButterKnife.bind(this,targetView);
        }
    }
}
