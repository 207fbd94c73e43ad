/*
 * Shows friend entries in a list view from the list passed to the constructor, and reports taps on
 * a row's add label to an optional AddFriendListener. getView reuses a recycled row and its tagged
 * ViewHolder, and loads the avatar through ImageLoaderHelper. It fills two text views and shows
 * either the add label or the confirming label, chosen by the entry's add flag. The listener can
 * be set or replaced at any time, because the click handler reads the field when the tap happens.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.ModelFriend;
import com.dallelin.pay.view.CircleImageView;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class ModelFriendAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<ModelFriend.DataBean.DataEntity> dataList = new ArrayList<ModelFriend.DataBean.DataEntity>();
    private AddFriendListener listener = null;
    private Context context;

    /**
     * Receives the row position and the list element at that position when the add label is
     * tapped. The element arrives as Object, so the receiver must cast it.
     */
    public interface AddFriendListener {

        public void onAddFriendClick(final int position, final Object model);
    }

    public void setListener(final AddFriendListener listener) {
        this.listener = listener;
    }

    public ModelFriendAdapter(Context context, List<ModelFriend.DataBean.DataEntity> data) {
        inflater = LayoutInflater.from(context);
        this.dataList = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_model_friend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ModelFriend.DataBean.DataEntity model = dataList.get(position);
        if (model != null) {
            String url = model.getAvatar();
            // isValid below rejects null, the empty string and the literal text "null"; such
            // values are loaded with a null URL instead.
            if (isValid(url)) {
                ImageLoaderHelper.displayImage(R.drawable.avatar, holder.civAvatar, model.getAvatar());
            } else {
                ImageLoaderHelper.displayImage(R.drawable.avatar, holder.civAvatar, null);
            }
            holder.tvNickName.setText(model.getName());
            holder.tvCompanyOffice.setText(model.getNickname());
            // Exactly one of the two labels is visible after this, which also undoes the state a
            // recycled row kept from its previous entry.
            if (model.isAdd()) {
                holder.tvAddFriend.setVisibility(View.GONE);
                holder.tvBeConfirming.setVisibility(View.VISIBLE);
            } else {
                holder.tvAddFriend.setVisibility(View.VISIBLE);
                holder.tvBeConfirming.setVisibility(View.GONE);
            }
            // A new click handler replaces the old one on every bind, so a recycled row reports
            // its current position. The element is read from dataList at tap time, so a list that
            // shrank before the tap can make get throw.
            holder.tvAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddFriendClick(position, dataList.get(position));
                    }

                }
            });
        }
        return convertView;
    }

    protected boolean isValid(String value) {
        if (value == null || value.equals("") || value.equals("null")) {
            return false;
        }
        return true;
    }

    static class ViewHolder {
        @Bind(R.id.civ_avatar)
        CircleImageView civAvatar;
        @Bind(R.id.tv_nick_name)
        TextView tvNickName;
        @Bind(R.id.tv_company_office)
        TextView tvCompanyOffice;
        @Bind(R.id.tv_add_friend)
        TextView tvAddFriend;
        @Bind(R.id.tv_be_confirming)
        TextView tvBeConfirming;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
