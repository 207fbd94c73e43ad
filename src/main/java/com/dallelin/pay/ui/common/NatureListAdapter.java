/*
 * A list adapter that draws NatureBean rows as a name with a check icon, keeping single selection
 * in each bean's checked flag. getView reuses row views through a holder stored in the view's tag.
 * setCheckItem rewrites the flags and redraws the list.
 */
package com.dallelin.pay.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;

public class NatureListAdapter extends BaseListAdapter<NatureBean> {
    public NatureListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NatureViewHolder holder = null;
        // A newly inflated row stores its holder as a tag, so reused rows skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_nature, null);
            holder = new NatureViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NatureViewHolder) convertView.getTag();
        }
        NatureBean bean = list.get(position);
        holder.nameText.setText(bean.getName());

        // Checked rows get the red text and a visible icon, and unchecked rows reset both. A
        // reused row needs this reset because it may still show another row's checked look.
        if (bean.getChecked()) {
            holder.nameText.setTextColor(0xffee4d4d);
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(0xff444444);
            holder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Clears every other flag so at most one bean stays checked. A position outside 0..size-1
     * unchecks all of them.
     */
    public void setCheckItem(int position) {
        for (int i = 0; i < list.size(); i++) {
            NatureBean bean = list.get(i);
            if (i == position) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public class NatureViewHolder {
        TextView nameText;
        ImageView checkIcon;
        View divider;

        public NatureViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.txt_nature_name);
            checkIcon = (ImageView) view.findViewById(R.id.img_check);
            divider = view.findViewById(R.id.v_line);
        }
    }
}
