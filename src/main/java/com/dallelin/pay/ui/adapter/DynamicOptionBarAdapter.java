/*
 * Shows a list of PrivilegeOption entries, each row an icon and a name taken from the option.
 * getView reuses a recycled row through the ViewHolder stored in its tag, so inflation and the
 * view lookups run once per row view, not once per bind.
 */
package com.dallelin.pay.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.privilege.PrivilegeOption;

import java.util.List;

public class DynamicOptionBarAdapter extends BaseListAdapter<PrivilegeOption> {
    public DynamicOptionBarAdapter(Context context) {
        super(context);
    }

    public DynamicOptionBarAdapter(Context context, List<PrivilegeOption> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dynamic_option_bar, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PrivilegeOption privilegeOption = getItem(position);
        // Both views are set on every bind, so a recycled row never keeps the previous option's
        // icon or name. getResId() must be a valid drawable id.
        holder.ivIcon.setImageResource(privilegeOption.getResId());
        holder.tvOption.setText(privilegeOption.getOptionName());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_option)
        TextView tvOption;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
