/*
 * Fills item_invitation rows from SortModel contacts, reusing each row through a ViewHolder kept
 * in its tag. Every row shows the default avatar and the same 邀请 label. Only the name and number
 * text changes from row to row.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.SortModel;

import java.util.List;

/**
 * Phone contacts that can be invited by SMS: name and number, with an 邀请 label
 * (item_invitation).
 */
public class InvitationFriendAdapter extends BaseListAdapter<SortModel> {

    public InvitationFriendAdapter(Context context, List<SortModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invitation, null);
            holder = new ViewHolder();
            holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.tvNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        // The default avatar is set on every bind, not read from the contact.
        holder.imgAvatar.setImageResource(R.drawable.avatar);
        String name = model.getName();
        // With no name the row shows only the number; otherwise the name, two spaces, then the
        // number, so name "Li" and number "123" give "Li  123".
        holder.tvNickname.setText((name == null ? "" : name + "  ") + model.getCellphone());
        holder.tvStatus.setText("邀请");
        return convertView;
    }

    static class ViewHolder {
        ImageView imgAvatar;
        TextView tvNickname;
        TextView tvStatus;
    }
}
