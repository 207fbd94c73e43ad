/*
 * Shows the people in a support list as rows with an avatar, a gender icon and a nickname. getView
 * reuses the ViewHolder in a recycled row's tag, or inflates item_support_list and stores a new
 * one. Then, for a non-null entry, it sets the nickname, picks the gender icon and loads the
 * avatar with a default drawable.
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
import com.dallelin.pay.network.entity.SupportList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 支持列表适配器
 *
 */
public class SupportListAdapter extends BaseAdapter {
	/**
	 * Kept as passed in, not copied; getCount calls size on it, so it must be non-null.
	 */
	private ArrayList<SupportList.DataEntity> items;
	private LayoutInflater inflater = null;
	private Context context;

	public SupportListAdapter(Context context, ArrayList<SupportList.DataEntity> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is the position, so it changes when entries before it are added or removed.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_support_list, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		SupportList.DataEntity item = items.get(i);
		if (item != null) {
			viewHolder.tvNickname.setText(item.getNickname());
			// 1 gives the male icon and 2 the female icon; any other value falls back to the male
			// icon, the same mapping RobQusahngUserAdapter uses.
			if (item.getGender() == 1) {
				viewHolder.imgSex.setImageResource(R.drawable.icon_sex_male);
			} else if (item.getGender() == 2) {
				viewHolder.imgSex.setImageResource(R.drawable.icon_sex_female);
			} else {//默认都是男生
				viewHolder.imgSex.setImageResource(R.drawable.icon_sex_male);
			}
			String avatar = item.getAvatar();
			// A null avatar shows the placeholder. This uses displayImage, not the round variant
			// used by the other lists.
			if (avatar != null) {
				ImageLoaderHelper.displayImage(R.drawable.avatar,viewHolder.imgAvatar, avatar);
			} else {
				ImageLoaderHelper.displayImage(R.drawable.avatar,viewHolder.imgAvatar, null);
			}
		}
		return view;
	}

	static class ViewHolder {
		@Bind(R.id.img_avatar)
		ImageView imgAvatar;
		@Bind(R.id.img_sex)
		ImageView imgSex;
		@Bind(R.id.tv_nickname)
		TextView tvNickname;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
