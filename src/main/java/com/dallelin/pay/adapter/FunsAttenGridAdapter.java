/*
 * Supplies grid cells for a follow list, each showing a user's round avatar and nickname. The
 * count and each bean are read from followList.getData() on every call, so the FollowList passed
 * in must be non-null and hold data. getView recycles cells through the ViewHolder kept in their
 * tag.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.FollowList;
import com.dallelin.pay.view.ImageLoaderHelper;

public class FunsAttenGridAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private FollowList followList;

    public FunsAttenGridAdapter(Context context, FollowList followList) {
        inflater = LayoutInflater.from(context);
        this.followList = followList;
    }

    @Override
    public int getCount() {
        // Because getData() is read on each call, the count follows whatever list followList
        // currently holds.
        return followList.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_funs, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes getData() directly; it stays in range because the AdapterView asks
        // only for positions below getCount().
        final FollowList.DataBean bean = followList.getData().get(position);
        holder.mFunsName.setText(bean.getNickname());
        if (bean != null) {
            String avatar = bean.getAvatar();
            // A null avatar shows the placeholder instead of an image from a recycled cell.
            if (holder.mFunsIcon != null && avatar != null) {
                // user_icon is passed as the placeholder resource, and a null avatar passes a null
                // address with the same placeholder.
                ImageLoaderHelper.displayRoundImage(R.drawable.user_icon, holder.mFunsIcon, avatar);
            } else {
                ImageLoaderHelper.displayRoundImage(R.drawable.user_icon, holder.mFunsIcon, null);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.funs_icon)
        ImageView mFunsIcon;
        @Bind(R.id.funs_name)
        TextView mFunsName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
