/*
 * Lists SubCategory entries as single-line tag rows, each showing its sub name. Either constructor
 * can be used, with or without an initial list handed to BaseListAdapter. getView inflates
 * item_tag once per new row, keeps the HoldView in the row's tag and on reuse only resets the
 * text.
 */
package com.dallelin.pay.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.network.entity.SubCategory;

import java.util.List;

public class TagAdapter extends BaseListAdapter<SubCategory> {

    public TagAdapter(Context context) {
        super(context);
    }

    public TagAdapter(Context context, List<SubCategory> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_tag,null);
            holdView = new HoldView(convertView);
            convertView.setTag(holdView);
        }else{
            holdView = (HoldView) convertView.getTag();
        }

        SubCategory item = list.get(position);
        // Every bind overwrites the text, so a recycled row shows the current tag.
        holdView.textTag.setText(item.getSubName());
        return convertView;
    }

    class HoldView{
        @Bind(R.id.text_tag)
        TextView textTag;

        public HoldView(View view){
            ButterKnife.bind(this,view);
        }
    }
}
