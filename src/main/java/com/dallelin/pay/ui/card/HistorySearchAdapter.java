/*
 * List adapter for history-search strings that shows at most four rows. It reuses each row view
 * through a holder kept in the view's tag.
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

public class HistorySearchAdapter extends BaseListAdapter<String> {
    public HistorySearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // The list only asks for positions below getCount, so only the first four strings are
        // shown. For example, 7 entries show 4 rows and 2 entries show 2.
        if (list.size() > 4) {
            return 4;    //设置最多只显示4个
        } else {
            return list.size();
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView hold = null;
        // A new row is inflated and its holder stored in the tag only once; a recycled view brings
        // its holder back through getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_history_search, null);
            hold = new HoldView(convertView);
            convertView.setTag(hold);
        } else {
            hold = (HoldView) convertView.getTag();
        }
        hold.textName.setText(list.get(position));
        return convertView;
    }

    /**
     * Looks up the row's views once per inflated row, so later getView calls skip the lookups.
     */
    class HoldView {

        @Bind(R.id.text_name)
        TextView textName;

        public HoldView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
