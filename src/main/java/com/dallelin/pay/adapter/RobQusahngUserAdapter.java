/*
 * Renders a list of RobQusahngUserList entries as rows with an avatar, a nickname, a gender icon
 * and a two-line text of amount and open time. getView reuses the ViewHolder stored in a recycled
 * row's tag, or inflates item_funs2 and stores a new one. It then rewrites every widget for the
 * entry at that position.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.network.entity.RobQusahngUserList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class RobQusahngUserAdapter extends BaseAdapter {
	private List<RobQusahngUserList.DataBean> beans = new ArrayList<>();
	private LayoutInflater inflater = null;
	private Context context;

	public RobQusahngUserAdapter(Context context, List<RobQusahngUserList.DataBean> beans) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_funs2, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		RobQusahngUserList.DataBean item = beans.get(position);
		if (item != null) {
			String avatar = item.getAvatar();
			if (viewHolder.funsIcon != null && avatar != null) {
				ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar,viewHolder.funsIcon, avatar);
			} else {
				ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar,viewHolder.funsIcon, null);
			}
			viewHolder.funsName.setText(item.getNickname());
			// The gender icon and tvChat are made visible on every call rather than relying on the
			// recycled row's earlier state.
			viewHolder.IconGender.setVisibility(View.VISIBLE);
			// Gender 1 maps to the male icon and 2 to the female icon; any other value, such as 0,
			// falls back to the male icon.
			if (item.getGender() == 1) {
				viewHolder.IconGender.setImageResource(R.drawable.icon_sex_male);
			} else if (item.getGender() == 2) {
				viewHolder.IconGender.setImageResource(R.drawable.icon_sex_female);
			} else {//默认都是男生
				viewHolder.IconGender.setImageResource(R.drawable.icon_sex_male);
			}
			viewHolder.tvChat.setVisibility(View.VISIBLE);
			// For amount 20 the string starts "<font color='#F47373'>￥ 20</font><br>", putting the
			// colored amount on the first line and the time from DateUtils.getTimeYRSF on the
			// second.
			String s ="<font color='#F47373'>￥ "+item.getAmount()+"</font><br>"+ DateUtils.getTimeYRSF(item.getOpenTime());
			// Html.fromHtml turns the font and br tags into styled text with a line break; the raw
			// string would show the tags literally.
			viewHolder.tvChat.setText(Html.fromHtml(s));
		}
		return convertView;
	}


	static class ViewHolder {
		@Bind(R.id.funs_icon)
		ImageView funsIcon;
		@Bind(R.id.funs_name)
		TextView funsName;
		@Bind(R.id.icon_gender)
		ImageView IconGender;
		@Bind(R.id.tv_chat)
		TextView tvChat;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
