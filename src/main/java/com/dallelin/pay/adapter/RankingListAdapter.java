/*
 * Turns a list of ranking entries into ListView rows, one row per entry in list order. getView
 * inflates a row only when no recycled view is offered, and keeps a ViewHolder in the row's tag.
 * It then rewrites the avatar, nickname, label, amount and rank on every call. The first three
 * positions show a medal image and hide the rank text, and later positions do the reverse, so both
 * visibilities must be set each time for recycled rows to look right.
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
import com.dallelin.pay.network.entity.RankingList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends BaseAdapter {
	/**
	 * Holds the list passed to the constructor, not a copy; getCount calls size on it, so it must
	 * be non-null.
	 */
	private List<RankingList.DataBean.Bean> beans = null;
	private LayoutInflater inflater = null;
	private Context context;

	public RankingListAdapter(Context context, List<RankingList.DataBean.Bean> beans) {
		this.beans = new ArrayList<>();
		this.inflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ranking_list, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		RankingList.DataBean.Bean item = beans.get(position);
		if (item != null) {
			String avatar = item.getAvatar();
			if (viewHolder.imgAvatar != null && avatar != null) {
				ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar,viewHolder.imgAvatar, avatar);
			}
			viewHolder.tvNickname.setText(item.getNickname());
			// Every row gets the same fixed label, whatever the entry holds.
			viewHolder.tvType.setText("拥有靠谱券");
			viewHolder.tvMoney.setText(item.getAmount() + "");
			// Positions 0, 1 and 2 get the champion, runner-up and third icons; each icon is set
			// after showRankingImage has made the image visible and hidden the text.
			if (position == 0) {
				showRankingImage(viewHolder.imgRanking, viewHolder.tvRanking);
				viewHolder.imgRanking.setImageResource(R.drawable.icon_champion);
			} else if (position == 1) {
				showRankingImage(viewHolder.imgRanking, viewHolder.tvRanking);
				viewHolder.imgRanking.setImageResource(R.drawable.icon_runner_up);
			} else if (position == 2) {
				showRankingImage(viewHolder.imgRanking, viewHolder.tvRanking);
				viewHolder.imgRanking.setImageResource(R.drawable.icon_third);
			} else {
				viewHolder.tvRanking.setVisibility(View.VISIBLE);
				viewHolder.imgRanking.setVisibility(View.GONE);
				// Position 3 shows "4". Appending the empty string makes the argument a String,
				// because setText given a bare int would take it as a string resource id.
				viewHolder.tvRanking.setText((position + 1) + "");
			}
		}


		return convertView;
	}

	private void showRankingImage(ImageView imageRanking, TextView textRanking) {
		imageRanking.setVisibility(View.VISIBLE);
		textRanking.setVisibility(View.GONE);
	}


	static class ViewHolder {
		@Bind(R.id.img_ranking)
		ImageView imgRanking;
		@Bind(R.id.tv_ranking)
		TextView tvRanking;
		@Bind(R.id.img_avatar)
		ImageView imgAvatar;
		@Bind(R.id.tv_nickname)
		TextView tvNickname;
		@Bind(R.id.tv_type)
		TextView tvType;
		@Bind(R.id.tv_money)
		TextView tvMoney;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
