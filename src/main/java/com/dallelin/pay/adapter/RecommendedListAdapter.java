/*
 * Shows a list of recommended people as ListView rows with avatar, nickname, company name and
 * position. getView reuses a recycled row when given one, taking its ViewHolder from the row's
 * tag. Otherwise it inflates a new row and stores a fresh holder there. For a non-null entry, the
 * avatar and the three texts are written on each call, so a recycled row shows the current person.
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
import com.dallelin.pay.network.entity.RecommendedList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendedListAdapter extends BaseAdapter {
	/**
	 * The empty list is replaced by the constructor's argument, so beans holds whatever list the
	 * caller passed, and it must be non-null for getCount.
	 */
	private List<RecommendedList.DataBean> beans = new ArrayList<>();
	private LayoutInflater inflater = null;
	private Context context;

	public RecommendedListAdapter(Context context, List<RecommendedList.DataBean> beans) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is only its position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// With a null root the row is inflated without a parent; the ListView attaches the
			// returned view itself.
			convertView = inflater.inflate(R.layout.childitem_recommended, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		RecommendedList.DataBean item = beans.get(position);
		if (item != null) {
			// With a null avatar the placeholder image is shown.
			if (viewHolder.imgIconAvatar != null && item.getAvatar() != null) {
				ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar,viewHolder.imgIconAvatar, item.getAvatar());
			} else if (viewHolder.imgIconAvatar != null) {
				ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar,viewHolder.imgIconAvatar, null);
			}
			viewHolder.tvNickname.setText(item.getNickname());
			viewHolder.tvCorpName.setText(item.getCorpName());
			viewHolder.tvPosition.setText(item.getPosition());
		}
		return convertView;
	}


	static class ViewHolder {
		@Bind(R.id.img_icon_avatar)
		ImageView imgIconAvatar;
		@Bind(R.id.tv_nickname)
		TextView tvNickname;
		@Bind(R.id.tv_corpName)
		TextView tvCorpName;
		@Bind(R.id.tv_position)
		TextView tvPosition;
		@Bind(R.id.img_boss)
		ImageView imgBoss;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
